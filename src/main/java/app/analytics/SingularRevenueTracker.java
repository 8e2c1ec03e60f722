/*
 * Reports ad revenue to the Singular SDK. The constructor launches a coroutine on the given
 * TaskScope that runs an l built from the AdsConfigUpdater and the application. The static
 * trackPaidAdImpression does not depend on any instance: it drops non-positive revenue, maps the
 * network to a publisher name, fills a SingularAdData, and sends it with Singular.adRevenue.
 */
package app.analytics;

import androidx.fragment.app.c0_2;
import androidx.lifecycle.l;

import app.ads2.PaidImpression;

import builders.CoroutineBuilders;

import com.sollaren.autoclicker.ClickerApplication;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import logging.AppLog;

import scopes.TaskScope;

import setup.AdsConfigUpdater;

import unnamed.TextUtil;

public final class SingularRevenueTracker {

    public SingularRevenueTracker(ClickerApplication context, TaskScope appScope, AdsConfigUpdater adsConfigUpdater) {
        // An exception thrown by the launch is logged and swallowed, so construction still
        // completes.
        try {
            // Starts SDK initialization on the given scope
            CoroutineBuilders.launch(appScope, null, null,
                    new l(adsConfigUpdater, context, null, 12), 3);
        } catch (Exception e) {
            AppLog.logger.debug(TextUtil.concat("[SingularManager] SDK initialization failed:", e.getMessage()));
        }
    }

    /**
     * Reports the revenue of a paid ad impression to Singular.
     * Impressions without positive revenue are skipped.
     */
    public static void trackPaidAdImpression(PaidImpression adImpression) {
        double revenue = adImpression.revenue;

        // For example, revenue 0.0 or -1.5 logs and returns here, while 0.01 goes on to be
        // reported.
        if (revenue <= 0) {
            AppLog.logger.debug("[SingularManager] onPaidAdImpression() called. Revenue <= 0. Return.");
            return;
        }

        String publisherName = switch (adImpression.network) {
            case ADMOB -> "AdMob";
            case APPLOVIN -> "AppLovin";
            // Any network other than ADMOB or APPLOVIN throws c0_2, so no revenue is sent for it.
            default -> throw new c0_2(false, 7);
        };

        SingularAdData singularAdData =
                new SingularAdData(
                        publisherName,
                        adImpression.currency,
                        revenue);

        singularAdData.withAdUnitId(adImpression.adUnitId);
        // A null networkName is sent as "unknown", so this field is always filled.
        singularAdData.withNetworkName(adImpression.networkName != null ? adImpression.networkName : "unknown");
        singularAdData.withAdType(adImpression.adType.toString());

        // our custom metadata
        singularAdData.put("premium_helper_version", "5.3.3-billing-fix");

        Singular.adRevenue(singularAdData);
    }

}

package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.sollaren.autoclicker.ClickerApplication;

import java.util.Map;

import logging.AppLog;

/**
 * Tracks one-shot first-time-user-experience analytics events.
 */
public final class FtueEventTracker {

    public boolean started;
    public boolean completed;
    public boolean skipped;
    public long startTime;
    public long endTime;
    public boolean reported;
    public String lastEvent;
    public final ClickerApplication app;
    public final AnalyticsHost analytics;
    public final SharedPreferences prefs;

    public FtueEventTracker(ClickerApplication app, AnalyticsHost analytics) {
        this.app = app;
        this.analytics = analytics;
        this.prefs = app.getSharedPreferences("ftue_analytics", Context.MODE_PRIVATE);
    }

    /**
     * Logs a one-shot event, keyed by name with a persisted flag.
     * Only fresh installs are tracked (firstInstallTime == lastUpdateTime).
     *
     * @param eventName event name
     * @param params event parameters
     * @return true if logged now; false if already logged before or blocked by guard
     */
    public boolean trackEventOnce(String eventName, Map params) {
        // If reading package info fails, tracking proceeds rather than being blocked.
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            long first = pi.firstInstallTime;
            long last = pi.lastUpdateTime;
            // Equal times mean the app was never updated after install. Any update disables
            // tracking permanently.
            if (first != last) {
                // The app has been updated since install: skip.
                return false;
            }
        } catch (Throwable ignored) {
            // If guard fails, proceed (non-blocking).
        }

        // The flag key is the event name itself, so each name is logged at most once while the
        // prefs file persists.
        boolean firedBefore = prefs.getBoolean(eventName, false);
        if (!firedBefore) {
            AppLog.logger.debug("FtueManager: trackEvent ".concat(eventName));
            AnalyticsHost.logEvent(analytics, eventName, params, 4);
            // The flag is written after logging, and apply() persists it asynchronously.
            prefs.edit().putBoolean(eventName, true).apply();
            return true;
        }
        return false;
    }
}

/*
 * Returns AppLovin ad unit IDs for four formats: interstitial, MRec banner, rewarded and banner.
 * Each override casts the inherited field b to ConfigHolder. It passes that holder, the matching
 * PremiumConstants entry and a PH_AD_UNIT_APPLOVIN_ key to StringHelper.lookup, then casts the
 * result to String. The four getters differ only in the constant and key they pass.
 */
package ads2;

import app.media.StringHelper;

import premium.PremiumConstants;

import remoteconfig.ConfigHolder;

public final class AppLovinAdUnitIds extends com.facebook.shimmer.c_2 {
    public AppLovinAdUnitIds(ConfigHolder configHolder) {
        super(configHolder);
    }

    /**
     * Returns the AppLovin interstitial ad unit ID.
     */
    @Override
    public final String A0() {
        // If b holds anything other than a ConfigHolder, this cast throws ClassCastException
        // before the lookup runs.
        ConfigHolder configHolder = (ConfigHolder) this.b;
        // The same PremiumConstants entry goes in as both the first and fourth argument, around
        // the key and the holder; keep this order in any new getter.
        return (String) StringHelper.lookup(PremiumConstants.interstitial, "PH_AD_UNIT_APPLOVIN_INTERSTITIAL", configHolder, PremiumConstants.interstitial, "get(...)");
    }

    /**
     * Returns the AppLovin MRec banner ad unit ID.
     */
    @Override
    public final String B0() {
        ConfigHolder configHolder = (ConfigHolder) this.b;
        return (String) StringHelper.lookup(PremiumConstants.mrecBanner, "PH_AD_UNIT_APPLOVIN_MREC_BANNER", configHolder, PremiumConstants.mrecBanner, "get(...)");
    }

    /**
     * Returns the AppLovin rewarded ad unit ID.
     */
    @Override
    public final String C0() {
        ConfigHolder configHolder = (ConfigHolder) this.b;
        return (String) StringHelper.lookup(PremiumConstants.rewarded, "PH_AD_UNIT_APPLOVIN_REWARDED", configHolder, PremiumConstants.rewarded, "get(...)");
    }

    /**
     * Returns the AppLovin banner ad unit ID.
     */
    @Override
    public final String z0() {
        ConfigHolder configHolder = (ConfigHolder) this.b;
        return (String) StringHelper.lookup(PremiumConstants.banner, "PH_AD_UNIT_APPLOVIN_BANNER", configHolder, PremiumConstants.banner, "get(...)");
    }
}

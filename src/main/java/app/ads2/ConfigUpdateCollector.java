/*
 * Reacts to each Boolean flow value by pushing a change through the AdManager's sub-managers, with
 * kind choosing which change. Kind 0 handles a configuration update: it runs a ConfigTask,
 * notifies the interstitial and rewarded managers, rereads the banner manager's config and size,
 * and has the native manager apply its config and run its task. Any other kind handles ad SDK
 * initialisation: it notifies interstitial and rewarded, clears loaded banners and reapplies the
 * current screen width. Both paths return lp.d0_2.a.
 */
package app.ads2;

import app.banner.BannerManager;
import app.banner.ScreenWidth;
import app.nativead.NativeAdCache;
import app.tasks.ConfigTask;
import remoteconfig.ConfigHolder;

public final class ConfigUpdateCollector implements zs.i_2 {
    public final int kind;
    public final AdManager adManager;

    public ConfigUpdateCollector(AdManager adManager, int i) {
        this.kind = i;
        this.adManager = adManager;
    }

    @Override
    public final Object emit(Object value, qp.c_2 continuation) {
        // The value must be a non-null Boolean; any other object fails at this cast, and null
        // fails at unboxing.
        boolean outerReferenceToThis = ((Boolean) value).booleanValue();
        rv.b_2 log = rv.d_2.a;
        AdManager manager = this.adManager;
        // Kind 0 takes the config-update path, and every other value takes the SDK-initialised
        // path.
        switch (this.kind) {
            case 0:
                {
                    log.a("[AdManager] onConfigurationUpdated");
                    // The ConfigTask is built from the manager's context and runs before any
                    // sub-manager is told about the update.
                    new ConfigTask(manager.context, 16).execute();
                    manager.interstitialManager.onConfigurationUpdated();
                    manager.rewardedManager.onConfigurationUpdated();
                    BannerManager bannerManager = manager.bannerManager;
                    log.a("[BannerManager] onConfigurationUpdated");
                    // The banner config is looked up again for the banner's own placement, so the
                    // banner manager uses the updated values from configSource.
                    bannerManager.config = bannerManager.configSource.configFor(bannerManager.placement);
                    bannerManager.size = bannerManager.sizeSource.current();
                    // Its fields are cast where they are used: c to NativeAdCache, b to
                    // ConfigHolder and d to ConfigTask. The cache gets the config before the task
                    // runs.
                    x8.v_2 nativeAdManager = manager.nativeAdManager;
                    log.a("[NativeAdManager] onConfigurationUpdated");
                    ((NativeAdCache) nativeAdManager.c).applyConfig((ConfigHolder) nativeAdManager.b);
                    ((ConfigTask) nativeAdManager.d).execute();
                    return lp.d0_2.a;
                }
            default:
                {
                    log.a("[AdManager] onAdSDK initialized");
                    manager.interstitialManager.onAdsProviderInitCompleted();
                    manager.rewardedManager.onAdsProviderInitCompleted();
                    BannerManager bannerManager = manager.bannerManager;
                    log.a("[BannerManager] onAdsProviderInitCompleted");
                    // Banners loaded earlier are dropped first. Then the width of the current
                    // Configuration, in dp, is wrapped in ScreenWidth and applied.
                    bannerManager.loadedBanners.clear();
                    int screenWidthDp = bannerManager.context.getResources().getConfiguration().screenWidthDp;
                    bannerManager.applyScreenWidth(new ScreenWidth(screenWidthDp));
                    // In this branch the native manager is only logged; nothing is called on it.
                    log.a("[NativeAdManager] onAdsProviderInitCompleted");
                    return lp.d0_2.a;
                }
        }
    }
}

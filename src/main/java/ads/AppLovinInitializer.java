package ads;

import android.os.BaseBundle;

import app.ads2.AdResult;

import androidx.room.o0_2;

import collections.ArrayExtensions;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.sollaren.autoclicker.ClickerApplication;
import com.sollaren.autoclicker.R;

import concurrency.CancellableTask;

import coroutines2.UnitValue;

import intrinsics.CoroutineSingletons;

import remoteconfig.ConfigHolder;

/**
 * initialize suspends until AppLovin reports completion through AppLovinInitListener.
 */
public final class AppLovinInitializer extends AdResult {
    public AppLovinInitializer(ClickerApplication application, ConfigHolder configHolder) {
        super(application, configHolder);
    }

    @Override
    public final Object initialize(InitContinuation initContinuation) {
        CancellableTask continuation = new CancellableTask(1, o0_2.D(initContinuation));
        // Cancellability is set up before the SDK call, so the task is ready when the listener
        // resumes it.
        continuation.initCancellability();
        AppLovinPrivacySettings.setHasUserConsent(true);
        ClickerApplication context = (ClickerApplication) this.context;
        // The SDK key comes from a string resource, and mediation is set to "max".
        AppLovinSdkInitializationConfiguration.Builder mediationProvider = AppLovinSdkInitializationConfiguration.builder(context.getString(R.string.applovin_sdk_key)).setMediationProvider("max");
        BaseBundle debugData = ((ConfigHolder) this.config).settings.getDebugData();
        // A null debug bundle or a missing key gives null, and the builder then keeps no test IDs.
        String[] stringArray = debugData == null ? null : debugData.getStringArray("test_advertising_ids");
        if (stringArray != null) {
            mediationProvider.setTestDeviceAdvertisingIds(ArrayExtensions.toList(stringArray));
        }
        AppLovinSdk.getInstance(context).initialize(mediationProvider.build(), new AppLovinInitListener(continuation));
        // While the SDK is still initializing, the suspended marker is returned unchanged.
        // Otherwise the result is Unit.
        Object result = continuation.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result == suspended ? result : UnitValue.instance;
    }

    @Override
    public final void mute() {
        // Mutes through the settings of the same SDK instance that initialize used.
        AppLovinSdk.getInstance((ClickerApplication) this.context).getSettings().setMuted(true);
    }
}

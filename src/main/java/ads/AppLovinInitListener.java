package ads;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import concurrency.CancellableTask;

import coroutines2.UnitValue;

/**
 * Bridges the AppLovin completion callback to the suspended initializer.
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final CancellableTask continuation;

    public AppLovinInitListener(CancellableTask continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        CancellableTask continuation = this.continuation;
        // The task resumes only while it is active. A callback after cancellation or completion is
        // dropped.
        if (continuation.isActive()) {
            continuation.resumeWith(UnitValue.instance);
        }
    }
}

package ads;

import app.ads2.AdResult;

import androidx.room.o0_2;

import com.google.android.gms.ads.MobileAds;
import com.sollaren.autoclicker.ClickerApplication;

import concurrency.CancellableTask;

import coroutines2.UnitValue;

import intrinsics.CoroutineSingletons;

/**
 * initialize suspends until MobileAds reports completion through AdMobInitListener.
 */
public final class AdMobInitializer extends AdResult {
    @Override
    public final Object initialize(InitContinuation initContinuation) {
        CancellableTask continuation = new CancellableTask(1, o0_2.D(initContinuation));
        // Cancellability is set up before the SDK call, so the task is ready before any callback
        // can resume it.
        continuation.initCancellability();
        MobileAds.initialize((ClickerApplication) this.context, new AdMobInitListener(continuation));
        Object result = continuation.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspended marker is passed up so the caller suspends. Any other result becomes Unit.
        return result == suspended ? result : UnitValue.instance;
    }

    @Override
    public final void mute() {
        MobileAds.setAppMuted(true);
    }

    public AdMobInitializer(Object context, Object config) {
        super(context, config);
    }
}

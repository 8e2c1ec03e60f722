/*
 * Sends each item, error and completion to three callbacks, and is itself the disposable returned
 * to callers. The inherited reference holds the upstream disposable until termination or dispose
 * stores so.b_2.DISPOSED. isDisposed reads that marker, and later events then do nothing. If the
 * item callback throws, the upstream is disposed and the throwable is routed into onError.
 * Failures inside the error or completion callbacks go to o0_2.L; a failing error callback is
 * combined with the original error in a qo.b_2.
 */
package observers;

import androidx.room.o0_2;

import java.util.concurrent.atomic.AtomicReference;

import no.h_2;

public final class CallbackObserver extends AtomicReference implements h_2, po.b_2 {
    public final ro.b_2 onNextAction;
    public final ro.b_2 onErrorAction;
    public final ro.a_2 onCompleteAction;
    public final to.c_2 onSubscribeHook;

    public CallbackObserver(ro.b_2 onNextAction, ro.b_2 onErrorAction, ro.a_2 onCompleteAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeHook = to.d_2.c;
    }

    @Override
    public final void a(po.b_2 disposable) {
        // setOnce decides whether this disposable is kept; the hook check runs only when it
        // returns true.
        if (so.b_2.setOnce(this, disposable)) {
            try {
                this.onSubscribeHook.getClass();
            } catch (Throwable th) {
                j.a_2.f0(th);
                disposable.dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void b(Object obj) {
        if (isDisposed()) {
            return;
        }
        try {
            this.onNextAction.accept(obj);
        } catch (Throwable th) {
            j.a_2.f0(th);
            ((po.b_2) get()).dispose();
            onError(th);
        }
    }

    public final boolean isDisposed() {
        return get() == so.b_2.DISPOSED;
    }

    @Override
    public final void dispose() {
        so.b_2.dispose(this);
    }

    @Override
    public final void onComplete() {
        if (isDisposed()) {
            return;
        }
        // DISPOSED is stored before the callback runs. A reentrant onComplete from inside it is
        // then ignored, and a reentrant onError goes to o0_2.L.
        lazySet(so.b_2.DISPOSED);
        try {
            this.onCompleteAction.run();
        } catch (Throwable th) {
            j.a_2.f0(th);
            o0_2.L(th);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (isDisposed()) {
            o0_2.L(th);
            return;
        }
        lazySet(so.b_2.DISPOSED);
        try {
            this.onErrorAction.accept(th);
        } catch (Throwable th2) {
            j.a_2.f0(th2);
            o0_2.L(new qo.b_2(th, th2));
        }
    }
}

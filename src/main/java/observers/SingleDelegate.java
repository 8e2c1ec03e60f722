/*
 * Bridges a single-value source either to callbacks or to a follow-up single, holding the upstream
 * disposable in the inherited reference. With kind 0, the downstream field holds the success
 * consumer and consumer holds the error consumer. Each terminal event stores DISPOSED before
 * calling them, and consumer failures go to o0_2.L. With other kinds, downstream is the observer
 * and consumer is the mapper. onSuccess subscribes the mapped single with a u_2 built from this
 * object and the observer.
 */
package observers;

import androidx.room.o0_2;

import java.util.concurrent.atomic.AtomicReference;

import no.n_2;
import no.o_2;

import rt.u_2;

/**
 * Kind 0 hands the result or error to consumers; any other kind maps the
 * result to another single and subscribes to it.
 */
public final class SingleDelegate extends AtomicReference implements o_2, po.b_2 {
    public final int kind;
    public final Object downstream;
    public final Object consumer;

    public SingleDelegate(int kind, Object downstream, Object consumer) {
        super();
        this.kind = kind;
        this.downstream = downstream;
        this.consumer = consumer;
    }

    @Override
    public final void a(po.b_2 disposable) {
        // Kind 0 only stores the disposable, because it has no observer to notify.
        switch (kind) {
            case 0:
                so.b_2.setOnce(this, disposable);
                break;
            default:
                // Only a disposable accepted by setOnce is announced. The observer receives this
                // object rather than the raw upstream, so its dispose clears the shared reference.
                if (so.b_2.setOnce(this, disposable)) {
                    ((o_2) this.downstream).a(this);
                    break;
                }
                break;
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                so.b_2.dispose(this);
                break;
            default:
                so.b_2.dispose(this);
                break;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (kind) {
            case 0:
                lazySet(so.b_2.DISPOSED);
                try {
                    ((ro.b_2) this.consumer).accept(th);
                    break;
                } catch (Throwable e2) {
                    j.a_2.f0(e2);
                    // The original error and the consumer's failure are kept together in one
                    // qo.b_2.
                    o0_2.L(new qo.b_2(th, e2));
                    break;
                }
            default:
                ((o_2) this.downstream).onError(th);
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                // Storing DISPOSED before the consumer runs means the object reads as terminated
                // even if the consumer throws.
                lazySet(so.b_2.DISPOSED);
                try {
                    ((ro.b_2) this.downstream).accept(obj);
                    break;
                } catch (Throwable e2) {
                    j.a_2.f0(e2);
                    o0_2.L(e2);
                    break;
                }
            default:
                final o_2 observer = (o_2) this.downstream;
                final n_2 singleSource;
                try {
                    Object apply = ((ro.c_2) this.consumer).apply(obj);
                    to.d_2.a(apply, "The single returned by the mapper is null");
                    singleSource = (n_2) apply;
                } catch (Throwable e3) {
                    j.a_2.f0(e3);
                    observer.onError(e3);
                    return;
                }
                // If dispose ran while the mapper was working, the mapped single is never
                // subscribed.
                if (!so.b_2.isDisposed((po.b_2) get())) {
                    singleSource.j(new u_2(22, this, observer));
                }
                return;
        }
    }
}

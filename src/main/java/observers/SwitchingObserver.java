/*
 * One class serves several observer roles, chosen by kind, and doubles as the disposable given
 * downstream. The Object fields change meaning with kind. downstream is an h_2 observer for kinds
 * 0, 2 and 3, and an o_2 single observer otherwise. subscription holds the kind-0 subscribe
 * consumer, the kind-2 error mapper, the kind-1 flow subscription, or the buffer collection for
 * kinds 3 and above. upstream holds the upstream disposable, except for kind 1, where it holds the
 * collection being filled.
 */
package observers;

import androidx.room.o0_2;

import java.util.Collection;

import no.h_2;
import no.o_2;

/**
 * Observer whose behaviour depends on kind: 0 runs a callback on subscribe,
 * 1 collects a flow into a collection, 2 maps an error to a value, 3 and
 * above collect items into a buffer.
 */
public final class SwitchingObserver implements h_2, po.b_2, no.d_2 {
    public final int kind;
    public final Object downstream;
    public Object subscription;
    public Object upstream;

    /**
     * upstream starts null and is filled by a() once validate accepts a disposable.
     */
    public SwitchingObserver(int kind, Object downstream, Object subscription) {
        this.kind = kind;
        this.downstream = downstream;
        this.subscription = subscription;
    }

    /**
     * Sets up kind 1: items arrive through a flow subscribed via c, and subscription stays null
     * until then.
     */
    public SwitchingObserver(o_2 observer, Collection collection) {
        this.kind = 1;
        this.downstream = observer;
        this.upstream = collection;
    }

    @Override
    public void a(po.b_2 disposable) {
        switch (this.kind) {
            case 0:
                h_2 observer = (h_2) this.downstream;
                // The kind-0 consumer sees the disposable before the observer does. If the
                // consumer throws, the upstream is disposed and marked DISPOSED, and the error
                // reaches the observer through so.c_2.error. Later onError calls then go to
                // o0_2.L, and dispose and onComplete do nothing.
                try {
                    ((ro.b_2) this.subscription).accept(disposable);
                } catch (Throwable th) {
                    j.a_2.f0(th);
                    disposable.dispose();
                    this.upstream = so.b_2.DISPOSED;
                    so.c_2.error(th, observer);
                    return;
                }
                // upstream is replaced, and the observer told, only when validate returns true.
                if (so.b_2.validate((po.b_2) this.upstream, disposable)) {
                    this.upstream = disposable;
                    observer.a(this);
                }
                return;
            case 1:
            // This branch is shared with every kind not listed, all of which report to an o_2
            // single observer.
            default:
                if (so.b_2.validate((po.b_2) this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((o_2) this.downstream).a(this);
                    return;
                }
                return;
            // Kinds 2 and 3 differ from the default branch only in telling an h_2 observer.
            case 2:
                if (so.b_2.validate((po.b_2) this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((h_2) this.downstream).a(this);
                    return;
                }
                return;
            case 3:
                if (so.b_2.validate((po.b_2) this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((h_2) this.downstream).a(this);
                    return;
                }
                return;
        }
    }

    @Override
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                ((h_2) this.downstream).b(obj);
                return;
            // Kind 1 fills the collection kept in upstream, while kinds 3 and above fill the one
            // kept in subscription.
            case 1:
                ((Collection) this.upstream).add(obj);
                return;
            case 2:
                ((h_2) this.downstream).b(obj);
                return;
            case 3:
                ((Collection) this.subscription).add(obj);
                return;
            default:
                ((Collection) this.subscription).add(obj);
                return;
        }
    }

    @Override
    public void c(vu.c_2 emptySubscription) {
        // Flow path for kind 1: the subscription is stored, the single observer is told, then
        // Long.MAX_VALUE asks for every item at once, so the flow never waits on demand while the
        // collection fills.
        if (cp.f_2.validate((vu.c_2) this.subscription, emptySubscription)) {
            this.subscription = emptySubscription;
            ((o_2) this.downstream).a(this);
            emptySubscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            // Swapping in DISPOSED before disposing makes a second dispose, or a dispose after a
            // terminal event, do nothing.
            case 0:
                po.b_2 disposable = (po.b_2) this.upstream;
                so.b_2 disposed = so.b_2.DISPOSED;
                if (disposable != disposed) {
                    this.upstream = disposed;
                    disposable.dispose();
                    return;
                }
                return;
            // Kind 1 cancels the flow and keeps the CANCELLED marker in place of the subscription.
            case 1:
                ((vu.c_2) this.subscription).cancel();
                this.subscription = cp.f_2.CANCELLED;
                return;
            case 2:
                ((po.b_2) this.upstream).dispose();
                return;
            case 3:
                ((po.b_2) this.upstream).dispose();
                return;
            default:
                ((po.b_2) this.upstream).dispose();
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                po.b_2 disposable = (po.b_2) this.upstream;
                so.b_2 disposed = so.b_2.DISPOSED;
                if (disposable != disposed) {
                    this.upstream = disposed;
                    ((h_2) this.downstream).onComplete();
                    return;
                }
                return;
            // Kind 1 hands over the whole filled collection as the single's result.
            case 1:
                this.subscription = cp.f_2.CANCELLED;
                ((o_2) this.downstream).onSuccess((Collection) this.upstream);
                return;
            case 2:
                ((h_2) this.downstream).onComplete();
                return;
            // Kind 3 emits the whole buffer as one item and then completes. For example, items a
            // and b become one item [a, b]. Kinds 4 and above pass the buffer to onSuccess
            // instead. The field is nulled before delivery.
            case 3:
                Collection collection = (Collection) this.subscription;
                this.subscription = null;
                h_2 observer = (h_2) this.downstream;
                observer.b(collection);
                observer.onComplete();
                return;
            default:
                Collection collection2 = (Collection) this.subscription;
                this.subscription = null;
                ((o_2) this.downstream).onSuccess(collection2);
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            // After a terminal event or dispose, a late error cannot reach the observer and goes
            // to o0_2.L.
            case 0:
                po.b_2 disposable = (po.b_2) this.upstream;
                so.b_2 disposed = so.b_2.DISPOSED;
                if (disposable != disposed) {
                    this.upstream = disposed;
                    ((h_2) this.downstream).onError(th);
                    return;
                } else {
                    o0_2.L(th);
                    return;
                }
            // Kind 1 drops the partly filled collection, so the observer gets only the error.
            case 1:
                this.upstream = null;
                this.subscription = cp.f_2.CANCELLED;
                ((o_2) this.downstream).onError(th);
                return;
            // Kind 2 turns an error into a final item. A mapper result v gives b(v) and then
            // onComplete. A null result gives a NullPointerException whose cause is the original
            // error. A throwing mapper gives a qo.b_2 holding both throwables.
            case 2:
                h_2 observer = (h_2) this.downstream;
                Object apply;
                try {
                    apply = ((ro.c_2) this.subscription).apply(th);
                } catch (Throwable th2) {
                    j.a_2.f0(th2);
                    observer.onError(new qo.b_2(th, th2));
                    return;
                }
                if (apply != null) {
                    observer.b(apply);
                    observer.onComplete();
                    return;
                }
                NullPointerException nullPointerException = new NullPointerException("The supplied value is null");
                nullPointerException.initCause(th);
                observer.onError(nullPointerException);
                return;
            // Kinds 3 and above discard the buffer, so items collected before the error are never
            // delivered.
            case 3:
                this.subscription = null;
                ((h_2) this.downstream).onError(th);
                return;
            default:
                this.subscription = null;
                ((o_2) this.downstream).onError(th);
                return;
        }
    }
}

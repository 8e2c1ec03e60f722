/*
 * Delivers at most one value to a downstream observer, either directly or through poll once fusion
 * is on. The inherited int is the state: 2 emitted, 4 disposed, 8 fused, 16 value waiting, 32
 * consumed or cleared.
 */
package observers;

import no.h_2;

public class DelayedOnceQueue extends AtomicQueueBase {
    public final h_2 downstream;
    public Object value;

    public DelayedOnceQueue(h_2 downstream) {
        this.downstream = downstream;
    }

    public final void complete(Object obj) {
        int state = get();
        // 54 is 2|4|16|32. A second complete, or one after dispose, clear or poll, therefore does
        // nothing; only states 0 and 8 pass.
        if ((state & 54) != 0) {
            return;
        }
        h_2 observer = this.downstream;
        // In fused mode the value is parked and the downstream gets b(null), so it must fetch the
        // value with poll.
        if (state == 8) {
            this.value = obj;
            lazySet(16);
            observer.b(null);
        } else {
            lazySet(2);
            observer.b(obj);
        }
        // Skipped when the downstream disposed during b, which sets 4.
        if (get() != 4) {
            observer.onComplete();
        }
    }

    @Override // uo.b_2
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    public final boolean isCancelled() {
        return get() == 4;
    }

    @Override
    public void dispose() {
        set(4);
        this.value = null;
    }

    @Override // uo.b_2
    public final boolean isEmpty() {
        // Only state 16 means a parked value waits.
        return get() != 16;
    }

    public void onSuccess(Object obj) {
        complete(obj);
    }

    @Override // uo.b_2
    public final Object poll() {
        if (get() == 16) {
            Object obj = this.value;
            this.value = null;
            lazySet(32);
            return obj;
        }
        return null;
    }

    @Override // uo.b_2
    public final int requestFusion(int mode) {
        // A request that includes mode 2 switches to state 8 and is answered with 2; otherwise 0.
        if ((mode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }
}

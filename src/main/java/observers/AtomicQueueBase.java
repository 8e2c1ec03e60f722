/*
 * Atomic int state base for b_2 queues; offer always throws UnsupportedOperationException, so
 * items cannot be pushed in.
 */
package observers;

import java.util.concurrent.atomic.AtomicInteger;

import uo.b_2;

public abstract class AtomicQueueBase extends AtomicInteger implements b_2 {
    @Override // uo.b_2
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}

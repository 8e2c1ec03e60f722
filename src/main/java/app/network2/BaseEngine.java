package app.network2;

import util.BillingUtils;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import coroutines2.LazyImpl;

import context.CoroutineContext;
import context.CoroutineContextElement;

import coroutines.BaseJob;
import coroutines.Completable;
import coroutines.JobKeys;

public abstract class BaseEngine implements CloseableEngine {
    /**
     * The updater finds the volatile int field by its name, so renaming closed makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(BaseEngine.class, "closed");
    private volatile int closed = 0;
    public final LazyImpl dispatcher = BillingUtils.lazyOf(new EngineLazyInit(this, 0));
    public final LazyImpl coroutineContext = BillingUtils.lazyOf(new EngineLazyInit(this, 1));

    @Override
    public final void close() {
        // Only the first call wins the swap from 0 to 1, so later or concurrent calls do nothing.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            CoroutineContextElement element = this.getCoroutineContext().get(JobKeys.key);
            Completable job;
            if (element instanceof Completable) {
                job = (Completable)element;
            } else {
                job = null;
            }

            // When the context holds no completable job, closing only sets the flag.
            if (job != null) {
                ((BaseJob)job).complete();
                return;
            }
        }

    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return (CoroutineContext)this.coroutineContext.getValue();
    }
}

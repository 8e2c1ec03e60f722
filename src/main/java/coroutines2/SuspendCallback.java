package coroutines2;

import builders.BuilderContinuation;
import builders.BuilderScope;

import context.Continuation;
import context.CoroutineContext;
import context.EmptyCoroutineContext;

import intrinsics.SuspendState;

public final class SuspendCallback implements Continuation {
    public BuilderScope scope;
    public Continuation continuation;
    public Object result;

    /**
     * Stores the continuation to resume later and signals suspension, so no result is available
     * yet.
     */
    public final SuspendState await(BuilderContinuation next) {
        this.continuation = next;
        return SuspendState.COROUTINE_SUSPENDED;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        // Resuming drops the stored continuation and keeps the result for the caller to read.
        this.continuation = null;
        this.result = result;
    }
}

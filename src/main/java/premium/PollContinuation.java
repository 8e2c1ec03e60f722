/*
 * Suspension frame for PreferencesStore.poll. Resuming records the result, sets the sign bit of
 * label and passes itself back to poll.
 */
package premium;

public final class PollContinuation extends coroutines.SuspendFrame {

    public final PreferencesStore store;

    public Object result;

    public int label;

    public PollContinuation(PreferencesStore store, coroutines.SuspendFrame completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return store.poll(this);
    }
}

/*
 * Suspension frame for the premium helper's instance method l, with a delay slot. Resuming records
 * the result, sets the sign bit of label and calls l on the helper with this frame.
 */
package premium;

public final class RefreshContinuation extends coroutines.SuspendFrame {

    public long delay;

    public final com.telriro.premiumhelper.a_2 premiumHelper;

    public Object result;

    public int label;

    public RefreshContinuation(com.telriro.premiumhelper.a_2 premiumHelper, coroutines.SuspendFrame completion) {
        super(completion);
        this.premiumHelper = premiumHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.premiumHelper.l((RefreshContinuation)this);
    }
}

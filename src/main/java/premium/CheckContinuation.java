/*
 * Suspension frame for the premium helper's static method b. Resuming stores the result, sets the
 * sign bit of label and re-enters b with this frame.
 */
package premium;

public final class CheckContinuation extends coroutines.SuspendFrame {

    public final com.telriro.premiumhelper.a_2 premiumHelper;

    public Object result;

    public int label;

    public CheckContinuation(com.telriro.premiumhelper.a_2 premiumHelper, coroutines.SuspendFrame completion) {
        super(completion);
        this.premiumHelper = premiumHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return com.telriro.premiumhelper.a_2.b(premiumHelper, this);
    }
}

/*
 * Suspension frame for the premium helper's static method a, with extra slots key, name and
 * startTime. Resuming stores the result, sets the sign bit of label and calls a again with this
 * frame.
 */
package premium;

public final class LoadContinuation extends coroutines.SuspendFrame {

    public final com.telriro.premiumhelper.a_2 premiumHelper;

    public String key;

    public Object result;

    public int label;

    public String name;

    public long startTime;

    public LoadContinuation(com.telriro.premiumhelper.a_2 premiumHelper, coroutines.SuspendFrame completion) {
        super(completion);
        this.premiumHelper = premiumHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return com.telriro.premiumhelper.a_2.a(premiumHelper, this);
    }
}

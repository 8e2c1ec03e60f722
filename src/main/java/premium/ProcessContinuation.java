/*
 * Suspension frame for AnalyticsEvents.process that also holds a value and an AnalyticsHost.
 * Resuming stores the result, sets the sign bit of label and calls process.
 */
package premium;

import app.analytics.AnalyticsHost;

public final class ProcessContinuation extends coroutines.SuspendFrame {

    public final AnalyticsEvents owner;

    public Object value;

    public AnalyticsHost purchase;

    public Object result;

    public int label;

    public ProcessContinuation(AnalyticsEvents owner, coroutines.SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        this.label |= Integer.MIN_VALUE;

        // Null and false fill the regular parameters, and this frame goes last.
        return owner.process(null, null, null, false, this);
    }
}

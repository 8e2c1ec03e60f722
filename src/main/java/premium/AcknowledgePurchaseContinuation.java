/*
 * Suspension frame for AcknowledgePurchaseWorker.doWork. On resume it keeps the incoming result,
 * sets the sign bit of label and calls doWork again with itself.
 */
package premium;

import com.telriro.premiumhelper.AcknowledgePurchaseWorker;

public final class AcknowledgePurchaseContinuation extends coroutines.SuspendFrame {

    public final AcknowledgePurchaseWorker worker;

    public Object result;

    public int label;

    public AcknowledgePurchaseContinuation(AcknowledgePurchaseWorker worker, coroutines.SuspendFrame completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}

/*
 * Three-argument suspend block that yields true when its first argument is true, and otherwise
 * returns whatever ReviewHelper.isReviewAllowed reports.
 */
package premium;

import functions.TernaryFunction;

public final class ConditionContinuation extends coroutines.SuspendBlock implements TernaryFunction {

    public boolean flag;

    public ConditionContinuation(int arity, continuations.ResumeHandle completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Each call builds a fresh instance that holds the first argument and uses the third as
        // its completion, then runs it at once.
        boolean value = (Boolean)first;
        ((Boolean)second).booleanValue();
        continuations.ResumeHandle completion = (continuations.ResumeHandle)third;
        ConditionContinuation continuation = new ConditionContinuation(3, completion);
        continuation.flag = value;
        return continuation.invokeSuspend(coroutines2.UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean flag = this.flag;
        suspension.SuspendState state = suspension.SuspendState.COROUTINE_SUSPENDED;
        common.ErrorLogger.throwOnFailure(result);
        boolean allowed;
        // Example: flag false with no reviewer key gives false, while flag true returns true
        // without calling ReviewHelper.
        if (flag) {
            allowed = true;
        } else {
            allowed = ReviewHelper.isReviewAllowed();
        }

        return allowed;
    }
}

/*
 * Two-argument suspend block whose result is the boolean it is given. create copies that boolean
 * into a new instance bound to the completion, and invoke builds such an instance and runs it
 * immediately, returning the flag boxed.
 */
package premium;

import functions.Combiner;

public final class FlagContinuation extends coroutines.SuspendBlock implements Combiner {

  public boolean flag;

  /**
   * No completion is attached to this instance; create gives each run its own.
   */
  public FlagContinuation() {
    super(2, null);
  }

  public FlagContinuation(int arity, continuations.ResumeHandle completion) {
    super(arity, completion);
  }

  @Override
  public final continuations.ResumeHandle create(Object value, continuations.ResumeHandle completion) {
    FlagContinuation continuation = new FlagContinuation(2, completion);
    continuation.flag = (Boolean)value;
    return continuation;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    boolean flag = (Boolean)value;
    Object result = ((FlagContinuation)this.create(flag, (continuations.ResumeHandle)completion)).invokeSuspend(coroutines2.UnitValue.instance);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    boolean flag = this.flag;
    suspension.SuspendState state = suspension.SuspendState.COROUTINE_SUSPENDED;
    common.ErrorLogger.throwOnFailure(result);
    return flag;
  }
}

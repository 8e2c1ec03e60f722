/*
 * Carries the suspended progress of fetchConfig between resumptions: the stage reached and three
 * StringBuilders of work in progress. invokeSuspend stores the resumed value in result and sets
 * the sign bit of suspendFlags before passing itself back to fetchConfig.
 */
package remoteconfig;

/** ContinuationImpl for ConfigHolder.fetchConfig — assigns result and re-calls fetchConfig. */
public final class FetchContinuation extends sp.c_2 {
    public StringBuilder keyBuilder;
    public final ConfigHolder owner;
    public StringBuilder outputBuilder;
    public int stage;
    public StringBuilder valueBuilder;
    public Object result;

    public int suspendFlags;
    public FetchContinuation(ConfigHolder configHolder, sp.c_2 continuation) {
        super(continuation);
        this.owner = configHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.fetchConfig(this);
    }
}

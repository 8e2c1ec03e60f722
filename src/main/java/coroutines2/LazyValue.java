package coroutines2;

public interface LazyValue {
    Object getValue();

    /**
     * Lets callers such as toString check for a value without forcing it to be computed.
     */
    boolean isInitialized();
}

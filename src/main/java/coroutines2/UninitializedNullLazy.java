package coroutines2;

import java.io.Serializable;

/**
 * This lazy already holds null: it always reports initialized and always returns null.
 */
public final class UninitializedNullLazy implements LazyValue, Serializable {

    @Override
    public final String toString() {
        return "null";
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final Object getValue() {
        return null;
    }
}

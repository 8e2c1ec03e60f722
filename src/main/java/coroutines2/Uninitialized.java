package coroutines2;

/**
 * Marks a lazy slot that holds no value yet, so null can still be stored as a computed value.
 */
public final class Uninitialized {
    public static final Uninitialized instance = new Uninitialized();
}

package coroutines2;

/**
 * It extends NullPointerException, so existing catch blocks for that type also catch it.
 */
public final class NullAccessException extends NullPointerException {
    public NullAccessException() {
    }

    public NullAccessException(String message) {
        super(message);
    }
}

package overlay;

/**
 * Holds one SwipeSettings. The field is final, so the holder always refers to the same object.
 */
public final class StateHolder {
    public final SwipeSettings state;

    public StateHolder(SwipeSettings state) {
        this.state = state;
    }
}

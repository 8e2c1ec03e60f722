package rx.buffer;

public abstract class BoundaryMapping {
    public static final int[] $SwitchMap$buffer$BufferBoundary = new int[BufferBoundary.values().length];

    // Maps each boundary's ordinal to its switch case label; constants missing at runtime are skipped.
    static {
        // AFTER gets label 1 and BEFORE gets 2, the reverse of declaration order. SPLIT keeps 0.
        try {
            $SwitchMap$buffer$BufferBoundary[BufferBoundary.AFTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$buffer$BufferBoundary[BufferBoundary.BEFORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

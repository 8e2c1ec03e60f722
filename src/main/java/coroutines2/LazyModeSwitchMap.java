package coroutines2;

public abstract class LazyModeSwitchMap {
    public static final int[] $SwitchMap$coroutines2$LazyMode;

    static {
        // Case numbers 1 to 3 follow SYNCHRONIZED, PUBLICATION and NONE, and a missing constant
        // leaves its slot 0.
        int[] modes = new int[LazyMode.values().length];
        try {
            modes[LazyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LazyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LazyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coroutines2$LazyMode = modes;
    }
}

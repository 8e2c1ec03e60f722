package coroutines2;

/**
 * One shared instance is returned wherever a call has no meaningful result.
 */
public final class UnitValue {
    public static final UnitValue instance = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}

/*
 * StateBase subtype with two shared instances, empty and initial. They are separate objects,
 * though both are built the same way.
 */
package overlay;

public final class DefaultState extends StateBase {
    public static final DefaultState empty = new DefaultState();
    public static final DefaultState initial = new DefaultState();

    public DefaultState() {
    }
}

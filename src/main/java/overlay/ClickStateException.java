/*
 * IllegalStateException subtype with no message or fields, distinguishable by its type alone.
 */
package overlay;

public final class ClickStateException extends IllegalStateException {}

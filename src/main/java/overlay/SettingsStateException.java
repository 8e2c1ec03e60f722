/*
 * IllegalStateException subtype that carries no message or state of its own and is told apart only
 * by its type.
 */
package overlay;

public final class SettingsStateException extends IllegalStateException {}

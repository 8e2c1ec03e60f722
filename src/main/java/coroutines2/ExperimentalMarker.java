package coroutines2;

/**
 * An annotation with no members, so only its presence carries meaning.
 */
public @interface ExperimentalMarker {
}

/*
 * Chooses where BufferSubscriber splits buffers; it switches on ordinal, so constant order
 * matters.
 */
package rx.buffer;

public enum BufferBoundary {
    BEFORE,
    AFTER,
    SPLIT,
}

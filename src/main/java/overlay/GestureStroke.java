/*
 * Pairs a GestureDescription with an EventType result handler. The int flags can replace either
 * argument with null.
 */
package overlay;

import android.accessibilityservice.GestureDescription;

import common.EventType;

public final class GestureStroke {
    public final GestureDescription gesture;
    public final EventType resultHandler;

    public GestureStroke(GestureDescription gestureDescription, EventType resultHandler, int i) {
        // Set bits in i mark parameters left at their default (null).
        GestureDescription gesture = (i & 1) != 0 ? null : gestureDescription;
        // Bit 2 does the same for the handler. For example, i = 3 stores two nulls and i = 0 keeps
        // both arguments.
        EventType handler = (i & 2) != 0 ? null : resultHandler;
        this.gesture = gesture;
        this.resultHandler = handler;
    }
}

package compose.layout;

import collections.Maps;

import coroutines2.ColorStop;

import text.TextOverflowMode;

public abstract class EllipsizeMode {
    /**
     * Maps an overflow name to a TextOverflowMode. It is built once, when the class loads.
     */
    public static final Object modes;

    static {
        ColorStop[] colorStopArr = new ColorStop[5];
        TextOverflowMode overflow = new TextOverflowMode(1);
        colorStopArr[0] = new ColorStop("Clip", overflow);
        TextOverflowMode overflow2 = new TextOverflowMode(2);
        colorStopArr[1] = new ColorStop("Ellipsis", overflow2);
        TextOverflowMode overflow3 = new TextOverflowMode(5);
        // The codes do not follow array order: MiddleEllipsis uses 5.
        colorStopArr[2] = new ColorStop("MiddleEllipsis", overflow3);
        // These keys come from nameOf rather than literals, so they match whatever nameOf returns
        // for 3 and 4.
        String name4 = TextOverflowMode.nameOf(3);
        TextOverflowMode overflow4 = new TextOverflowMode(3);
        colorStopArr[3] = new ColorStop(name4, overflow4);
        String name5 = TextOverflowMode.nameOf(4);
        TextOverflowMode overflow5 = new TextOverflowMode(4);
        colorStopArr[4] = new ColorStop(name5, overflow5);
        modes = Maps.mapOf(colorStopArr);
    }
}

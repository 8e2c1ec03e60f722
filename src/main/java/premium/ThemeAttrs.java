/*
 * Holds four public static int arrays of one, ten, two and four values. The class is abstract, so
 * it is not instantiated directly.
 */
package premium;

public abstract class ThemeAttrs {
    public static final int[] singleAttrs = {2130968687};

    public static final int[] tenAttrs = {2130968982, 2130969163, 2130969362, 2130969363, 2130969364, 2130969365, 2130969803,
            2130969804, 2130969965, 2130970018};

    public static final int[] pairAttrs = {2130969693, 2130969704};

    public static final int[] fourAttrs = {2130969574, 2130969575, 2130969576, 2130969577};
}

/*
 * Shared empty content value: a() reports 0. Every EmptyContent equals every other, and all of
 * them share one fixed hash code and print as EmptyContent.
 */
package content;

import ao.c_2;

public final class EmptyContent extends c_2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Long a() {
        return 0L;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof EmptyContent);
    }

    @Override
    public final int hashCode() {
        return 1450860306;
    }

    @Override
    public final String toString() {
        return "EmptyContent";
    }
}

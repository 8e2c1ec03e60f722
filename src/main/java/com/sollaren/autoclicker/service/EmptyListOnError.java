/*
 * Maps any Throwable from the load in loadSettings to d.a.s.a, cast to List, in place of the
 * error.
 */
package com.sollaren.autoclicker.service;

import java.util.List;

final class EmptyListOnError<T, R> implements c.a.d.g_2 {
    public static final EmptyListOnError INSTANCE = new EmptyListOnError<>();

    @Override
    public final Object apply(Object o) {
        d.e.b.g_2.b((Throwable) o, "it");
        return (List) d.a.s.a;
    }
}

/*
 * Mapper used by loadSettings; it takes the loaded list and returns d.a.g_2.a applied to it with a
 * new UpdatedDateComparator.
 */
package com.sollaren.autoclicker.service;

import java.util.Comparator;
import java.util.List;

final class SortByUpdated<T, R> implements c.a.d.g_2<T, R> {
    public static final SortByUpdated INSTANCE = new SortByUpdated<>();

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        d.e.b.g_2.b(list, "it");
        return d.a.g_2.a((Iterable) list, (Comparator) new UpdatedDateComparator());
    }
}

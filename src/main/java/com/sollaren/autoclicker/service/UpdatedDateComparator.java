/*
 * Comparator used by SortByUpdated. Both arguments are cast to Combination, and their updated
 * values are passed in swapped order, second before first.
 */
package com.sollaren.autoclicker.service;

import com.sollaren.autoclicker.database.model.Combination;

import java.util.Comparator;

// Orders combinations with the most recently updated first.
public final class UpdatedDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return d.b.a_2.a((Comparable) Long.valueOf(((Combination) second).updated),
                (Comparable) Long.valueOf(((Combination) first).updated));
    }
}

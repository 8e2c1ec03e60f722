/*
 * Comparison callback that BaseAdapter.update builds over the old and new lists. The size getters
 * report both list lengths. Both position checks fetch the items at the given indices and hand
 * them to the adapter's onCompare or onContentCompare callback, casting the result to Boolean.
 */
package com.sollaren.autoclicker.base;

import androidx.recyclerview.widget.l_2;

import java.util.List;

import uc.p_2;

public final class BaseAdapter$update$diffResult$1 extends l_2.b_2 {
    public final List $oldList;
    public final List $items;
    public final BaseAdapter this$0;

    public BaseAdapter$update$diffResult$1(List oldList, List items, BaseAdapter adapter) {
        this.$oldList = oldList;
        this.$items = items;
        this.this$0 = adapter;
    }

    /**
     * The comparator is read through getOnCompare on each call, so the callback uses whatever
     * comparator the adapter holds at that moment, including one set after construction.
     */
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.$oldList.get(oldItemPosition);
        Object newItem = this.$items.get(newItemPosition);
        return (Boolean)((p_2)this$0.getOnCompare()).invoke(oldItem, newItem);
    }

    public int getOldListSize() {
        return this.$oldList.size();
    }

    public int getNewListSize() {
        return this.$items.size();
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.$oldList.get(oldItemPosition);
        Object newItem = this.$items.get(newItemPosition);
        return (Boolean)((p_2)this$0.getOnContentCompare()).invoke(oldItem, newItem);
    }
}

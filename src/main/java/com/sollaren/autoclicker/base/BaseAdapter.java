/*
 * Generic list adapter that inflates one layout per row and delegates binding, click handling and
 * change detection to replaceable callbacks. The rows come from a single mutable list. The add,
 * remove and setAll methods edit it and then send the matching notify call. update replaces the
 * contents through a comparison callback and applies the result to this adapter. Adapters come
 * from a subclass or from Builder, whose build copies each configured callback onto a new adapter.
 */
package com.sollaren.autoclicker.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fd.j0_2;

import java.util.ArrayList;
import java.util.List;

import jc.w_2;

import uc.l_2;
import uc.p_2;

public abstract class BaseAdapter<T> extends RecyclerView.g_2<BaseAdapter.BaseViewHolder> {

    /**
     * Resource id inflated for every row; Builder passes 0 when its layoutId method was never
     * called.
     */
    private final int layoutId;
    private p_2<? super View, ? super T, w_2> onBind;
    private l_2<? super T, w_2> onItemClick;
    private p_2<? super T, ? super T, Boolean> onCompare;
    private p_2<? super T, ? super T, Boolean> onContentCompare;
    /**
     * getData and getAll return this list object itself, so edits made through it skip the notify
     * calls.
     */
    private List<T> data;

    /**
     * Starts with the shared default callbacks and an empty ArrayList, so the adapter can be shown
     * before any setter runs.
     */
    public BaseAdapter(int layoutId) {
        this.layoutId = layoutId;
        this.onBind = BaseAdapter$onBind$1.INSTANCE;
        this.onItemClick = BaseAdapter$onItemClick$1.INSTANCE;
        this.onCompare = BaseAdapter$onCompare$1.INSTANCE;
        this.onContentCompare = BaseAdapter$onContentCompare$1.INSTANCE;
        this.data = new ArrayList();
    }

    public List<T> getAll() {
        return getData();
    }

    public void setAll(List<? extends T> list) {
        j0_2.i(list, "item");
        getData().clear();
        getData().addAll(list);
        this.notifyDataSetChanged();
    }

    public void removeAll() {
        getData().clear();
        this.notifyDataSetChanged();
    }

    /**
     * The notified position is the appended slot at the end, even when an equal element is
     * already present.
     */
    public void add(T item) {
        getData().add(item);
        notifyItemInserted(getData().size() - 1);
    }

    public void add(List<? extends T> list) {
        j0_2.i(list, "list");
        // The start index is taken before appending: with 3 items and a list of 2, the new rows
        // are reported at positions 3 and 4.
        int size = getData().size();
        getData().addAll(list);
        this.notifyItemRangeInserted(size, list.size());
    }

    /**
     * indexOf and remove(Object) both act on the first element equal by equals, so the notified
     * index is the slot that was removed; an absent item changes nothing.
     */
    public void remove(T item) {
        int itemIndex = getData().indexOf(item);
        if (itemIndex < 0) {
            return;
        }
        getData().remove(item);
        this.notifyItemRemoved(itemIndex);
    }

    public void removeAt(int item) {
        // The int argument selects List.remove(int), so this removes by position; an index outside
        // 0 to size-1 throws before any notify call.
        getData().remove(item);
        this.notifyItemRemoved(item);
    }

    public int getItemCount() {
        return getData().size();
    }

    public T getItem(int position) {
        return getData().get(position);
    }

    public int getPosition(T item) {
        return getData().indexOf(item);
    }

    public boolean hasItems() {
        return !(getData().isEmpty());
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j0_2.i(parent, "parent");
        // attachToRoot is false, so the parent supplies layout params while attaching the row is
        // left to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        j0_2.h(v, "from(parent.context).inf\u2026(layoutId, parent, false)");
        return new BaseViewHolder(v);
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        j0_2.i(holder, "holder");
        final T item = getData().get(position);
        // A new listener is set on every bind, replacing the one from the row's earlier item when
        // the view is reused.
        holder.itemView.setOnClickListener(new a_2(this, item));
        // Binding goes through getOnBind after the listener is set, so a subclass override of
        // getOnBind takes effect here.
        getOnBind().invoke(holder.itemView, item);
    }

    // Entry point used by the item click listener.
    public static void c(BaseAdapter adapter, Object item, View view) {
        handleItemClick(adapter, item, view);
    }

    private static final void handleItemClick(BaseAdapter this$0, Object $item, View it) {
        j0_2.i(this$0, "this$0");
        // Reads the field directly; getOnItemClick is final and returns the same object.
        this$0.onItemClick.invoke($item);
    }

    public void update(List<? extends T> items) {
        j0_2.i(items, "items");
        final List oldList = getData();
        // The comparison callback is built and passed to l_2.a with true before the backing list
        // is cleared and refilled. The result is applied to this adapter only once data holds the
        // new items.
        androidx.recyclerview.widget.l_2.c_2 diffResult = androidx.recyclerview.widget.l_2.a(
                new BaseAdapter$update$diffResult$1(oldList, items, this), true);
        getData().clear();
        getData().addAll(items);
        diffResult.a(this);
    }

    public void setOnBind(p_2<? super View, ? super T, w_2> onBind) {
        j0_2.i(onBind, "<set-?>");
        this.onBind = onBind;
    }

    public final void setOnItemClick(l_2<? super T, w_2> onItemClick) {
        j0_2.i(onItemClick, "<set-?>");
        this.onItemClick = onItemClick;
    }

    /**
     * Replaces the backing list without any notify call, so the caller must refresh the view;
     * later edits act on the supplied list object.
     */
    public void setData(List<T> list) {
        j0_2.i(list, "<set-?>");
        this.data = list;
    }

    public final void setOnCompare(p_2<? super T, ? super T, Boolean> onCompare) {
        j0_2.i(onCompare, "<set-?>");
        this.onCompare = onCompare;
    }

    public final void setOnContentCompare(p_2<? super T, ? super T, Boolean> onContentCompare) {
        j0_2.i(onContentCompare, "<set-?>");
        this.onContentCompare = onContentCompare;
    }

    public p_2<View, T, w_2> getOnBind() {
        return (p_2<View, T, w_2>) this.onBind;
    }

    public final l_2<T, w_2> getOnItemClick() {
        return (l_2<T, w_2>) this.onItemClick;
    }

    public final p_2<T, T, Boolean> getOnCompare() {
        return (p_2<T, T, Boolean>) this.onCompare;
    }

    public final p_2<T, T, Boolean> getOnContentCompare() {
        return (p_2<T, T, Boolean>) this.onContentCompare;
    }

    public List<T> getData() {
        return this.data;
    }

    /**
     * Collects a layout id and callbacks, starting from its own shared default instances; each
     * setter returns this so that calls can be chained.
     */
    public static class Builder<T> {
        private int layoutId;
        private p_2<? super View, ? super T, w_2> bindingFunction;
        private l_2<? super T, w_2> itemClickFunction;
        private p_2<? super T, ? super T, Boolean> compareFunction;

        private p_2<? super T, ? super T, Boolean> contentCompareFunction;

        public Builder() {
            bindingFunction = BaseAdapter$Builder$bindingFunction$1.INSTANCE;
            itemClickFunction = BaseAdapter$Builder$itemClickFunction$1.INSTANCE;
            compareFunction = BaseAdapter$Builder$compareFunction$1.INSTANCE;
            contentCompareFunction = BaseAdapter$Builder$contentCompareFunction$1.INSTANCE;
        }

        public final Builder<T> layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public final Builder<T> onBind(p_2<? super View, ? super T, w_2> bindingFunction) {
            j0_2.i(bindingFunction, "bindingFunction");
            this.bindingFunction = bindingFunction;
            return this;
        }

        public final Builder<T> onItemClick(l_2<? super T, w_2> itemClickFunction) {
            j0_2.i(itemClickFunction, "itemClickFunction");
            this.itemClickFunction = itemClickFunction;
            return this;
        }

        public final Builder<T> onCompare(p_2<? super T, ? super T, Boolean> compareFunction) {
            j0_2.i(compareFunction, "compareFunction");
            this.compareFunction = compareFunction;
            return this;
        }

        public final Builder<T> onContentCompare(p_2<? super T, ? super T, Boolean> contentCompareFunction) {
            j0_2.i(contentCompareFunction, "compareFunction");
            this.contentCompareFunction = contentCompareFunction;
            return this;
        }

        public final BaseAdapter<T> build() {
            // Each build makes a separate adapter with its own empty list, but every adapter from
            // one builder shares that builder's callback objects.
            BaseAdapter adapter = new BaseAdapter$Builder$build$1(this.layoutId);
            adapter.setOnBind(this.bindingFunction);
            adapter.setOnItemClick(this.itemClickFunction);
            adapter.setOnCompare(this.compareFunction);
            adapter.setOnContentCompare(this.contentCompareFunction);
            return adapter;
        }
    }

    /**
     * Holds the row view; getView returns the same view that was passed to the superclass
     * constructor.
     */
    public static final class BaseViewHolder extends RecyclerView.c0_2 {
        private final View view;

        public BaseViewHolder(View view) {
            super(view);
            j0_2.i(view, "view");
            this.view = view;
        }

        public final View getView() {
            return this.view;
        }
    }

}

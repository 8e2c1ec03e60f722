package com.sollaren.autoclicker.base

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemViewHolder
import res.Drawables

abstract class DragAndDropItemAdapter<T>(
    private val layoutId: Int,
) : RecyclerView.Adapter<ItemViewHolder>() {

    private var itemTouchHelper: ItemTouchHelper? = null

    open var data: MutableList<T> = mutableListOf()
    open var onBind: (View, T) -> Unit = { _, _ -> }
    var onItemLongClick: (T) -> Unit = { }
    var onDataChanged: (List<T>) -> Unit = { }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)

        return ItemViewHolder(
            view,
            {
                view.setBackgroundResource(Drawables.draggedItemBackground)
            },
            {
                view.setBackgroundColor(Color.TRANSPARENT)
            }
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]

        holder.itemView.setOnLongClickListener {
            itemTouchHelper?.startDrag(holder)
            true
        }

        onBind(holder.itemView, item)
    }

    val onViewMoved : (Int, Int) -> Unit = { fromPosition, toPosition ->
        val item = data.removeAt(fromPosition)
        data.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
        onDataChanged(data)
    }

    open fun remove(item: T) {
        val index = data.indexOf(item)
        data.remove(item)
        notifyItemRemoved(index)
    }

    open fun setAll(items: List<T>?) {
        items ?: return

        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    open class Builder<T> {
        private var layoutId: Int = 0
        private var bindingFunction: (View, T) -> Unit = { _, _ -> }
        private var dataChangedFunction: (List<T>) -> Unit = { }

        fun build(): DragAndDropItemAdapter<T> {
            val adapter = object : DragAndDropItemAdapter<T>(layoutId) {}
            adapter.onBind = bindingFunction
            adapter.onDataChanged = dataChangedFunction

            return adapter
        }

        fun layoutId(layoutId: Int): Builder<T> {
            this.layoutId = layoutId
            return this
        }

        fun onBind(bindingFunction: (View, T) -> Unit): Builder<T> {
            this.bindingFunction = bindingFunction
            return this
        }

        fun onDataChanged(dataChangedFunction: (List<T>) -> Unit): Builder<T> {
            this.dataChangedFunction = dataChangedFunction
            return this
        }
    }
}

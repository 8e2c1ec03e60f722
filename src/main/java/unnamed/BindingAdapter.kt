package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * List adapter whose rows are view bindings made by [inflate]; [setOnBind] fills a row from its
 * item, [setAll] replaces the items.
 */
open class BindingAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : RecyclerView.Adapter<BindingViewHolder>() {

    val items = ArrayList<T>()
    private var onBind: (VB, T) -> Unit = { _, _ -> }

    fun setOnBind(onBind: (VB, T) -> Unit) {
        this.onBind = onBind
    }

    fun setAll(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        onBind(holder.binding as VB, items[position])
    }

    override fun getItemCount(): Int = items.size
}

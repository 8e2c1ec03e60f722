package unnamed

import androidx.viewbinding.ViewBinding

/**
 * The list adapter of saved items (callers name it app.ui.PrepareAdapter): rows are made by the
 * inflater (LayoutInflater, parent, attach), filled by [itemBinder] (binding, item); a tap on a row
 * hands its item to [resultHandler].
 */
open class RecordSettingsAdapter<T>(inflate: (Any?, Any?, Any?) -> Any?) :
    BindingAdapter<T, ViewBinding>({ inflater, parent, attach -> inflate(inflater, parent, attach) as ViewBinding }) {

    var itemBinder: (Any?, Any?) -> Any? = { _, _ -> }
        set(value) {
            field = value
            setOnBind { binding, item -> value(binding, item) }
        }

    var resultHandler: ((Any?) -> Any?)? = null

    @Suppress("UNCHECKED_CAST")
    fun setItems(list: List<*>) = setAll(list as List<T>)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener { resultHandler?.invoke(items[holder.bindingAdapterPosition]) }
    }
}

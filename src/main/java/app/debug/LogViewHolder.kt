/*
 * Wraps one log row, binding its views and attaching a click listener built from the adapter and
 * this holder.
 */
package app.debug

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LogItemBinding
import com.mbridge.msdk.config.dynamic.baseview.cusview.a_2

class LogViewHolder(val adapter: LogAdapter, itemView: LinearLayout) : RecyclerView.ViewHolder(itemView) {
    val binding = LogItemBinding.bind(itemView)

    init {
        itemView.setOnClickListener(a_2(8, adapter, this))
    }
}

package recordings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.record.RecordSettings

/**
 * The recordings of a combination (item_recording). A long press starts a drag through helper;
 * touchListener moves the row, then dragAction runs.
 */
class RecordingsAdapter : RecyclerView.Adapter<RecordingsAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    val items = mutableListOf<RecordSettings?>()
    var onItemClick: (RecordSettings) -> Unit = { }
    var dragAction: () -> Unit = { }
    var helper: ItemTouchHelper? = null

    val touchListener: (Int, Int) -> Unit = { from, to ->
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        dragAction()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recording, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] ?: return
        holder.itemView.findViewById<TextView>(R.id.itemSettingsName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.itemProperties).text =
            "Repeat count: ${if (item.repeatCount == 0L) "Infinity" else item.repeatCount.toString()}. Speed: ${item.playbackSpeed}X."
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.itemView.setOnLongClickListener {
            helper?.startDrag(holder)
            true
        }
    }
}

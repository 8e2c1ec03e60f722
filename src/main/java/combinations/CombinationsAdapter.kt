package combinations

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import com.sollaren.autoclicker.service.combine.confirmDelete
import com.sollaren.autoclicker.service.combine.createShortcut
import com.sollaren.autoclicker.service.combine.editCombination
import formatting.formatDate
import org.joda.time.DateTime

/**
 * The saved combinations (item_combination: name, last update, menu icon). A tap and a long tap go to
 * onItemClick / onItemLongClick; the menu icon opens the item menu the older twin's ItemBinder opened:
 * Edit, Delete, Export (= the long tap), Create launcher shortcut.
 */
class CombinationsAdapter(val comparator: DiffUtil.ItemCallback<CombineSettings>) :
    RecyclerView.Adapter<CombinationsAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    val items = mutableListOf<CombineSettings>()
    var onItemClick: (CombineSettings) -> Unit = { }
    var onItemLongClick: (CombineSettings) -> Unit = { }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_combination, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.itemSettingsName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.itemSettingsDate).text = DateTime(item.updated).formatDate()
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.itemView.setOnLongClickListener { onItemLongClick(item); true }
        holder.itemView.findViewById<View>(R.id.itemSettingsDelete).setOnClickListener { anchor ->
            val activity = anchor.context as CombinedRecordingsActivity
            val menu = PopupMenu(activity, anchor, Gravity.RIGHT)
            listOf("Edit", "Delete", "Export", "Create launcher shortcut").forEach { menu.menu.add(it) }
            menu.setOnMenuItemClickListener {
                when (it.title) {
                    "Edit" -> activity.editCombination(item)
                    "Delete" -> activity.confirmDelete(item)
                    "Export" -> onItemLongClick(item)
                    "Create launcher shortcut" -> activity.createShortcut(item)
                }
                true
            }
            menu.show()
        }
    }
}

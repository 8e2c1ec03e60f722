package combination

import androidx.recyclerview.widget.DiffUtil
import com.sollaren.autoclicker.database.combine.CombineSettings

/** Rows of the combinations list: the same combination by name, the same content by value. */
object CombinationComparator : DiffUtil.ItemCallback<CombineSettings>() {
    override fun areItemsTheSame(oldItem: CombineSettings, newItem: CombineSettings) = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: CombineSettings, newItem: CombineSettings) = oldItem == newItem
}

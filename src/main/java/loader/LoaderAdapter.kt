package loader

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.databinding.ItemSettingsBinding
import formatting.formatDate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import unnamed.BindingViewHolder

/**
 * The load lists' adapter (missing in the tree). A row tap makes the item current and closes the
 * list; the row's menu renames, deletes or exports it. onItemClickListener gets the export,
 * onItemInteractListener runs after a rename or delete (the list reloads).
 */
class LoaderAdapter<T>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ItemSettingsBinding
) : RecyclerView.Adapter<BindingViewHolder>() {

    var onItemInteractListener: () -> Unit = {}
    var onItemClickListener: (T, Int) -> Unit = { _, _ -> }
    var store: LoaderStore<T>? = null
    val items = ArrayList<T>()

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as ItemSettingsBinding
        val item = items[position]
        val store = store ?: return
        val activity = binding.root.context as Activity
        binding.itemSettingsName.text = store.nameOf(item)
        binding.itemSettingsDate.text = DateTime(store.updatedOf(item)).formatDate()
        binding.root.setOnClickListener {
            if (store.select(item)) activity.finish()
            else Toast.makeText(activity, R.string.recording_no_actions, Toast.LENGTH_SHORT).show()
        }
        binding.itemSettingsDelete.setOnClickListener { anchor ->
            val menu = PopupMenu(activity, anchor, Gravity.RIGHT)
            menu.menu.add(0, 0, 0, R.string.rename)
            menu.menu.add(0, 1, 1, R.string.delete)
            menu.menu.add(0, 2, 2, R.string.export)
            menu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    0 -> AppUtils.showRenameDialog(activity, store.nameOf(item), items.map { store.nameOf(it) }) { name ->
                        store.rename(item, name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ onItemInteractListener() }, { it.printStackTrace() })
                    }
                    1 -> store.remove(item).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onItemInteractListener() }, { it.printStackTrace() })
                    else -> onItemClickListener(item, holder.bindingAdapterPosition)
                }
                true
            }
            menu.show()
        }
    }
}

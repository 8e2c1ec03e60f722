/*
 * Serves as one click listener for the record-settings screen's controls, with the mode choosing
 * the action: close, clear search, pick a sort field, pick a sort direction, import, or open
 * another screen. The two sort modes build a popup anchored to the sort icon and pass the choice
 * to SortMenuItemListener, whose mode must match the menu built here.
 */
package overlay

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity
import com.orhanobut.hawk.Hawk
import dialogs.KeepInMindAction
import kotlin.jvm.internal.showKeepInMindDialog
import navigation.ActivityNavigator

class RecordSettingsClickListener(private val activity: RecordSettingsLoadActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> RecordSettingsLoadActivity.close(activity)
            1 -> {
                // The field is cleared every time, but the list reloads only if a non-blank query
                // was active, so clearing an empty search does not reload.
                activity.binding.searchInput.setText("")
                if (activity.searchQuery.isNotBlank()) {
                    activity.searchQuery = ""
                    activity.loadSettings(true)
                }
            }
            2 -> {
                val popupMenu = PopupMenu(activity, activity.binding.sortIcon, Gravity.RIGHT)
                popupMenu.menu.add(activity.getString(R.string.name))
                popupMenu.menu.add(activity.getString(R.string.update_date))
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener(SortMenuItemListener(activity, 0))
            }
            3 -> {
                val popupMenu = PopupMenu(activity, activity.binding.sortIcon, Gravity.RIGHT)
                popupMenu.menu.add(activity.getString(R.string.ascending))
                popupMenu.menu.add(activity.getString(R.string.descending))
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener(SortMenuItemListener(activity, 1))
            }
            // Import requires checkPremium to pass. The reminder dialog appears while the Hawk
            // flag import_dialog is true, which is also the default when the flag is unset.
            4 -> if (activity.checkPremium()) {
                if (Hawk.get("import_dialog", true)) {
                    showKeepInMindDialog(activity, KeepInMindAction(activity, 2))
                } else {
                    activity.observeSettings()
                }
            }
            else -> {
                ActivityNavigator.open(activity)
            }
        }
    }
}

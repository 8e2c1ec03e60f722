/*
 * Applies a choice from the sort popups to the settings store and reloads the list. Mode 0 sets
 * the sort field, and any other mode sets the direction.
 */
package overlay

import android.view.MenuItem
import android.widget.PopupMenu
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity
import app.events.SortDirection
import app.events.SortField

class SortMenuItemListener(private val activity: RecordSettingsLoadActivity, private val mode: Int) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (mode) {
            0 -> {
                activity.settingsStore.sortingBy =
                    if (item.title == activity.getString(R.string.name)) SortField.NAME else SortField.UPDATE_DATE
                activity.loadSettings(true)
                return true
            }
            else -> {
                activity.settingsStore.sortingOrder =
                    if (item.title == activity.getString(R.string.ascending)) SortDirection.ASC else SortDirection.DESC
                activity.loadSettings(true)
                return true
            }
        }
    }
}

/*
 * Handles clicks on the manual settings list screen, with action picking import, navigation,
 * creating settings, clearing the search, or one of two sort popups. Both popups attach the same
 * menu-item listener class, with kind 1 for the field popup and kind 0 for the order popup.
 */
package overlay

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity
import com.orhanobut.hawk.Hawk
import common.ActivityNavigator

class ManualSettingsClickListener(
    val activity: ManualSettingsLoadActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val mode = action
        val screen = activity
        when (mode) {
            0 -> { // Import, showing the import dialog first while it is enabled
                if (screen.checkImportAllowed()) {
                    // Hawk returns the default true when "import_dialog" was never stored, so this
                    // branch is taken until the flag is saved as false. When import is not
                    // allowed, nothing happens at all.
                    if (Hawk.get("import_dialog", true)) {
                        kotlin.jvm.internal.l.L(screen, ManualSettingsCallback(screen, 1))
                    } else {
                        screen.startImport()
                    }
                }
                return
            }
            1 -> {
                ActivityNavigator.open(screen)
                return
            }
            2 -> {
                ManualSettingsLoadActivity.createSettings(screen)
                return
            }
            3 -> { // Clear search query
                val binding = screen.binding
                // The field is always emptied, but the list reloads only if the stored query held
                // non-blank text. A click with no active filter therefore causes no reload.
                binding.searchInput.setText("")
                if (!screen.searchQuery.isBlank()) {
                    screen.searchQuery = ""
                    screen.loadSettings(true)
                }
                return
            }
            4 -> { // Sort field menu (name / update date)
                val binding = screen.binding
                val sortIcon: ImageView = binding.sortIcon
                val menu = PopupMenu(screen, sortIcon, 5)
                menu.menu.add(screen.getString(R.string.name))
                menu.menu.add(screen.getString(R.string.update_date))
                menu.show()
                // Setting the listener after show still works, because the listener is only
                // consulted when an item is picked.
                menu.setOnMenuItemClickListener(ManualSettingsMenuItemClickListener(screen, 1))
                return
            }
            else -> { // 5: Sort menu logic (Ascending/Descending)
                val binding = screen.binding
                val sortIcon: ImageView = binding.sortIcon
                val menu = PopupMenu(screen, sortIcon, 5)
                menu.menu.add(screen.getString(R.string.ascending))
                menu.menu.add(screen.getString(R.string.descending))
                menu.show()
                menu.setOnMenuItemClickListener(ManualSettingsMenuItemClickListener(screen, 0))
                return
            }
        }
    }
}

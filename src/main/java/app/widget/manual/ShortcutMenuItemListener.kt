/*
 * Handles the create-launcher-shortcut popup item for either the manual or the record settings
 * screen, casting the activity to the type the mode names. Both branches follow the same gate: if
 * e.g() returns false, a snackbar with a buy action appears. A name still equal to "Unsaved" asks
 * the user to save first. Otherwise a pinned shortcut is requested only when the ShortcutManager
 * supports it.
 */
package app.widget.manual

import android.content.pm.ShortcutManager
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import com.sollaren.autoclicker.service.record.settings.WidgetRecordSettingsActivity
import com.telriro.premiumhelper.PremiumHelper
import app.events.RecordMode
import recordsettings.RecordSettingsListener
import net.fetch.http.ShortcutCreator
import utils.AppUtils

// mode 0 serves the manual settings screen, any other the record settings screen
class ShortcutMenuItemListener(
    private val activity: AppCompatActivity,
    private val mode: Int
) : PopupMenu.OnMenuItemClickListener {

    /**
     * Every path returns true, so clicks on other items, whose titles fail the check, are consumed
     * too.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (mode) {
        0 -> {
            // The cast throws ClassCastException if mode 0 is paired with another activity type.
            with(activity as WidgetManualSettingsActivity) {
                if (item.title == getString(R.string.create_launcher_shortcut)) {
                    if (!PremiumHelper.getInstance().e.g()) {
                        AppUtils.showSnackbarWithDuration(this, R.string.create_shortcut_pro, Snackbar.LENGTH_LONG).run {
                            // Action 2 makes ManualSettingsMenuListener open the premium screen.
                            setAction(getString(R.string.buy_pro), ManualSettingsMenuListener(this@with, 2))
                            show()
                        }
                    } else {
                        val name = viewModel.settings.name

                        // The literal "Unsaved" is compared exactly, so settings with that name
                        // never get a shortcut.
                        if (name == "Unsaved") {
                            AppUtils.showShortSnackbarRes(this, R.string.save_settings_to_create_shortcut)
                        } else if (getSystemService(ShortcutManager::class.java).isRequestPinShortcutSupported) {
                            ShortcutCreator.createShortcut(this, name, RecordMode.MANUAL)
                        } else {
                            AppUtils.showShortSnackbarRes(this, R.string.shortcuts_no_available)
                        }
                    }
                }
            }
            true
        }

        else -> {
            // Any mode other than 0 lands here, so the activity must be a
            // WidgetRecordSettingsActivity or the cast throws.
            with(activity as WidgetRecordSettingsActivity) {
                if (item.title == getString(R.string.create_launcher_shortcut)) {
                    if (!PremiumHelper.getInstance().e.g()) {
                        // Unlike the manual branch, this snackbar stays until dismissed rather
                        // than for the long duration.
                        AppUtils.showSnackbarWithDuration(this, R.string.create_shortcut_pro, Snackbar.LENGTH_INDEFINITE).apply {
                            setAction(getString(R.string.buy_pro), RecordSettingsListener(this@with, 1))
                            show()
                        }
                    } else {
                        val name = recordStore.settings.name

                        if (name == "Unsaved") {
                            AppUtils.showShortSnackbarRes(this, R.string.save_settings_to_create_shortcut)
                        } else if (getSystemService(ShortcutManager::class.java).isRequestPinShortcutSupported) {
                            ShortcutCreator.createShortcut(this, name, RecordMode.RECORD)
                        } else {
                            AppUtils.showShortSnackbarRes(this, R.string.shortcuts_no_available)
                        }
                    }
                }
            }
            true
        }
    }
}

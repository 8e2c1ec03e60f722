/*
 * Reacts to results handed to the manual settings screen, with the mode fixed at construction
 * picking the reaction. In SAVE_SETTINGS mode it receives the list of saved names and either shows
 * a snackbar or opens a save-as dialog, whose answer comes back through a new instance in
 * SHOW_SAVE_SETTINGS_DIALOG mode. That mode, like any value other than 0 and 1, treats its input
 * as the chosen name, then stamps, rebinds and saves the current settings.
 */
package app.widget.manual

import com.google.android.material.snackbar.Snackbar
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import com.telriro.premiumhelper.PremiumHelper
import app.util2.AppUtils as PromptDialogs
import utils.AppUtils

class ManualSettingsCallback(
    private val activity: WidgetManualSettingsActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        with(activity) {
            when (mode) {

                SAVE_SETTINGS -> {
                    // More than two saved settings require premium
                    if ((t as List<*>).size > 2 && !PremiumHelper.getInstance().e.g()) {
                        AppUtils.showSnackbarWithDuration(this, R.string.more_3_in_pro, Snackbar.LENGTH_INDEFINITE).run {
                            // Action code 3 makes the menu listener open the premium screen.
                            setAction(getString(R.string.buy_pro), ManualSettingsMenuListener(this@with, 3))
                            show()
                        }
                        return@with

                    } else {
                        PromptDialogs.showSaveAsDialog(this@with, t.map { it as String }, ManualSettingsCallback(activity, SHOW_SAVE_SETTINGS_DIALOG))
                        return@with
                    }
                }

                SETTINGS_SAVED -> {
                    AppUtils.showShortSnackbarRes(this@with, R.string.settings_saved)
                    bindSettings()
                    return@with
                }

                else -> {
                    val name = t as String

                    viewModel.settings.apply {
                        this.name = name
                        updated = System.currentTimeMillis()

                        bindSettings()
                        saveSettings(this)
                    }
                    return@with
                }
            }
        }
    }

    companion object {

        const val SAVE_SETTINGS: Int = 0
        const val SETTINGS_SAVED: Int = 1
        const val SHOW_SAVE_SETTINGS_DIALOG: Int = 2
    }
}

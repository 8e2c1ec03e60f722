/*
 * Writes a switch's checked state straight into one boolean of a shared ManualSettings object;
 * nothing is saved here, and only the one finger branch logs the change.
 */
package app.widget.manual

import android.widget.CompoundButton
import com.sollaren.autoclicker.database.manual.ManualSettings
import logging.AppLogger as AppLog

// kind 0 toggles randomized actions, any other one finger mode
class ManualSettingsCheckedListener(
    private val settings: ManualSettings,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> settings.randomizeActions = isChecked
            else -> {
                AppLog.log("[MANUAL] One finger mode: $isChecked")
                settings.oneFingerMode = isChecked
            }
        }
    }
}

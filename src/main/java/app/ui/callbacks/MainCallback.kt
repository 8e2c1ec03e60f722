/*
 * Implements one callback for MainActivity, with the action code given at construction picking
 * what it does with the item. Codes 0, 3 and 5 take loaded manual, record or combine settings and
 * finish the activity. Codes 1, 2 and 4 take a Throwable and show the same long toast about
 * failing to load settings from a shortcut. Code 6 reacts to a service state event, and any other
 * code shows the item as a RecordMode. Every branch returns the shared UnitValue instance.
 */
package app.ui.callbacks

import android.widget.Toast
import coroutines2.UnitValue
import app.events.RecordMode
import app.functions.Consumer2
import logging.AppLogger as AppLog
import service.ServiceStateEvent
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.ui.main.MainActivity

class MainCallback(private val activity: MainActivity, private val action: Int) : Consumer2 {

    /**
     * Each cast checks that the item has the type its code expects. A mismatched item throws
     * ClassCastException before any side effect.
     */
    override fun invoke(item: Any?): Any {
        val unitValue = UnitValue.instance
        if (action == 0) {
            item as ManualSettings
            activity.finish()
            return unitValue
        }
        if (action == 1) {
            item as Throwable
            Toast.makeText(activity, activity.getString(R.string.error_load_settings_from_shortcut), Toast.LENGTH_LONG).show()
            return unitValue
        }
        if (action == 2) {
            item as Throwable
            Toast.makeText(activity, activity.getString(R.string.error_load_settings_from_shortcut), Toast.LENGTH_LONG).show()
            return unitValue
        }
        if (action == 3) {
            item as RecordSettings
            activity.finish()
            return unitValue
        }
        if (action == 4) {
            item as Throwable
            Toast.makeText(activity, activity.getString(R.string.error_load_settings_from_shortcut), Toast.LENGTH_LONG).show()
            return unitValue
        }
        if (action == 5) {
            item as CombineSettings
            activity.finish()
            return unitValue
        }
        if (action == 6) {
            item as ServiceStateEvent
            AppLog.log("[MAIN] Stopping widget service (global).")
            activity.stopMode()
            // The switch is read back from the controller after stopMode instead of being set to
            // false, so it shows whatever mode the controller still reports.
            activity.binding.enableSwitch.isChecked = activity.serviceController.mode != RecordMode.NONE
            return unitValue
        }
        // Fallback for every unlisted code, including negative ones.
        item as RecordMode
        activity.showMode(item, true)
        return unitValue
    }
}

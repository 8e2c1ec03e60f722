/*
 * Handles clicks on MainActivity, with the action code picking the behaviour. Code 0 starts record
 * mode or stops the running mode. Code 1 asks for confirmation before a restart, and code 2 hands
 * the activity to ActivityNavigator. Codes 3 and 6 or above close the drawer and open the tutorial
 * or the settings screen. Code 4 opens the drawer and code 5 toggles it. Drawer calls use safe
 * calls, so they do nothing when the activity has no drawer.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.accessibility.ActivityNavigator
import app.events.RecordMode
import logging.AppLogger as AppLog
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.ui.main.MainActivity
import com.sollaren.autoclicker.ui.main.SettingsActivity
import com.sollaren.autoclicker.ui.tutorial.TutorialActivity

class MainClickListener(
    private val activity: MainActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action == 0) {
            try {
                // Decided before the mode changes, so the switch is set to the intended state
                // rather than read back. If startMode or stopMode throws, the switch is left as it
                // was and the error is only logged.
                val wantToStart = activity.serviceController.mode == RecordMode.NONE
                if (wantToStart) {
                    activity.startMode(RecordMode.RECORD)
                } else {
                    activity.stopMode()
                }
                activity.binding.enableSwitch.isChecked = wantToStart
            } catch (exception: Exception) {
                AppLog.error(exception, "[MAIN]: State error")
            }
        } else if (action == 1) {
            // The OK button goes to the imported DialogButtonListener with action 1. Cancel goes
            // to a DismissListener with code 0.
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.restart_app_confirmation))
                .setPositiveButton(activity.getString(android.R.string.ok), com.vungle.ads.internal.presenter.DialogButtonListener(activity, 1))
                .setNegativeButton(activity.getString(android.R.string.cancel), DismissListener(0))
                .create()
                .show()
        } else if (action == 2) {
            ActivityNavigator.navigate(activity)
        } else {
            // The drawer is closed before the tutorial starts, so it is not left open behind the
            // new screen.
            if (action == 3) {
                activity.drawer?.close()
                activity.startActivity(Intent(activity, TutorialActivity::class.java))
                return
            }
            if (action == 4) {
                activity.drawer?.open()
            } else if (action == 5) {
                // Only act when the drawer is fully opened
                if (activity.drawer?.offset == 1.0f) {
                    activity.drawer?.toggle()
                }
            } else {
                // Reached by every code not handled above, for example 6 or -1.
                activity.drawer?.close()
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }
        }
    }
}

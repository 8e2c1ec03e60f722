package com.vungle.ads.internal.presenter

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

/**
 * Dialog buttons of the app's screens, by kind. Kind 1 (main screen, "restart app" confirmed):
 * starts the launcher activity in a new task and ends the process. Kind 2 (the settings' ADB
 * dialog) belongs to app/ui/callbacks/SettingsClickListener, which is not built; it does nothing here.
 */
class DialogButtonListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) {
            val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
            activity.startActivity(Intent.makeRestartActivityTask(launch.component))
            Runtime.getRuntime().exit(0)
        }
    }
}

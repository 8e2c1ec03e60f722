package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.rate.DialogConfig

object DialogFactory {
    /**
     * The fallback rate dialog: OK opens the app's store page and stops further prompts, No stops
     * them, Cancel ("later") restarts the remind interval.
     */
    fun createRateDialog(activity: Activity, config: DialogConfig): Dialog {
        val prefs = app.util.PreferenceUtils.getPreferences(activity)
        return AlertDialog.Builder(activity)
            .setTitle(config.titleResId)
            .setMessage(config.messageResId)
            .setPositiveButton(config.okResId) { _, _ ->
                prefs.edit().putBoolean("android_rate_is_agree_show_dialog", false).apply()
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                )
            }
            .setNeutralButton(config.cancelResId) { _, _ ->
                prefs.edit().putLong("android_rate_remind_interval", System.currentTimeMillis()).apply()
            }
            .setNegativeButton(config.noResId) { _, _ ->
                prefs.edit().putBoolean("android_rate_is_agree_show_dialog", false).apply()
            }
            .create()
    }
}

package ue

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import com.telriro.premiumhelper.PremiumHelper

/**
 * The last set-up step before the main screen: the permission to draw over other apps (the
 * floating widgets; on Android 15 also needed to start the background service). It is asked for
 * once; after that the set-up counts as complete whether or not it was granted.
 */
object RecordPermissions {
    private lateinit var application: Application
    private val preferences: SharedPreferences
        get() = application.getSharedPreferences("record_permissions", Context.MODE_PRIVATE)

    fun initialize(application: Application) {
        this.application = application
    }

    /** The user is sent to a system settings screen: coming back is no new app start. */
    fun markSettingsRequest() {
        PremiumHelper.getInstance().f()
    }

    fun isSetupComplete(): Boolean =
        Settings.canDrawOverlays(application) || preferences.getBoolean(KEY_REQUESTED, false)

    fun markRequested(requested: Boolean, requestCode: Int) {
        preferences.edit().putBoolean(KEY_REQUESTED, requested).putInt(KEY_CODE, requestCode).apply()
    }

    fun requestRecordPermissions(activity: Activity, requestCode: Int) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        markSettingsRequest()
        activity.startActivityForResult(intent, requestCode)
    }

    private const val KEY_REQUESTED = "requested"
    private const val KEY_CODE = "request_code"
}

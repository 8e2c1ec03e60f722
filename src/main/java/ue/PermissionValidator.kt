package ue

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.os.PowerManager
import android.provider.Settings
import com.sollaren.autoclicker.service.ClickService

/**
 * What the permission pages check: the accessibility service, the battery-optimisation whitelist,
 * and whether notifications and the battery page have been asked for once.
 */
class PermissionValidator(private val context: Context, private val preferences: SharedPreferences) {

    /** True when the system's list of enabled accessibility services names ClickService. */
    fun isAccessibilityEnabled(context: Context): Boolean {
        val service = ComponentName(context, ClickService::class.java)
        val enabled = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }

    fun isBatteryOptimizationIgnored(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun isNotificationsSkipped(): Boolean = preferences.getBoolean(NOTIFICATIONS_REQUESTED, false)

    fun markNotificationsRequested(requested: Boolean) {
        preferences.edit().putBoolean(NOTIFICATIONS_REQUESTED, requested).apply()
    }

    fun markBatteryRequested(requested: Boolean) {
        preferences.edit().putBoolean(BATTERY_REQUESTED, requested).apply()
    }

    companion object {
        private const val NOTIFICATIONS_REQUESTED = "notifications_requested"
        private const val BATTERY_REQUESTED = "battery_requested"
    }
}

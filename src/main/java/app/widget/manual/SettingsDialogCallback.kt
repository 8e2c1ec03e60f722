package app.widget.manual

import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity

/** A number dialog's value (missing in the tree): mode 0 tap duration, 1 swipe duration, 2 repeat count, 3 repeat interval. */
class SettingsDialogCallback(
    private val settings: ManualSettings,
    private val activity: WidgetManualSettingsActivity,
    private val mode: Int
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        when (mode) {
            0 -> settings.tapDuration = value
            1 -> settings.swipeDuration = value
            2 -> settings.repeatCount = value
            else -> settings.repeatInterval = value
        }
        activity.bindSettings()
    }
}

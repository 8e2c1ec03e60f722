/*
 * Handles settings delivered for a shortcut. When kind is 0, invoke requires RecordSettings;
 * otherwise it requires CombineSettings, and a wrong type throws. When stopOnFinish is set, it
 * calls onResumed on the widget service if present, then observeState with autoStart.
 */
package app.shortcut

import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.shortcut.ShortcutActivity
import coroutines2.UnitValue
import functions.Consumer2

class ShortcutRecordLambda(
    val stopOnFinish: Boolean,
    val activity: ShortcutActivity,
    val autoStart: Boolean,
    val kind: Int,
) : Consumer2 {
    override fun invoke(p1: Any?): Any {
        // 0 expects record settings, any other value combine settings
        when (kind) {
            0 -> p1 as RecordSettings
            else -> p1 as CombineSettings
        }
        if (stopOnFinish) {
            activity.widgetService.service?.onResumed()
            activity.observeState(autoStart)
        }
        return UnitValue.instance
    }
}

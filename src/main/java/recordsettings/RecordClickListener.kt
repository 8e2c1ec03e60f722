package recordsettings

import android.view.View
import app.recorder.Settings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.service.record.settings.WidgetRecordSettingsActivity
import app.util2.AppUtils

/** kind: 0 saves the recording over its name, 1 repeat count, 2 pause before repeat, 3 playback speed. */
class RecordClickListener(
    private val settings: RecordSettings,
    private val activity: WidgetRecordSettingsActivity,
    private val kind: Int
) : View.OnClickListener {

    constructor(activity: WidgetRecordSettingsActivity, settings: RecordSettings, kind: Int) : this(settings, activity, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.saveRecord(settings)
            1 -> AppUtils.showRepeatCountDialog(activity, settings.repeatCount) { settings.repeatCount = it; activity.updateViews() }
            2 -> AppUtils.showPauseBeforeRepeatDialog(activity, settings.timeBetweenRepeat) { settings.timeBetweenRepeat = it; activity.updateViews() }
            else -> AppUtils.showPlaybackSpeedDialog(activity, settings.playbackSpeed, (activity.settingsLoader as Settings).experimentalMode) {
                settings.playbackSpeed = it
                activity.updateViews()
            }
        }
    }
}

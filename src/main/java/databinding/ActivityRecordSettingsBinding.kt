package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sollaren.autoclicker.R

/** Hand-written binding of layout/activity_record_settings (WidgetRecordSettingsActivity). */
class ActivityRecordSettingsBinding(val root: View) {
    val recordModePlaybackAppSettings: LinearLayout = root.findViewById(R.id.recordModePlaybackAppSettings)
    val recordSettingsName: TextView = root.findViewById(R.id.recordSettingsName)
    val recordSettingsDate: TextView = root.findViewById(R.id.recordSettingsDate)
    val recordSettingsSaveCurrentButton: Button = root.findViewById(R.id.recordSettingsSaveCurrentButton)
    val recordSettingsSaveAsButton: Button = root.findViewById(R.id.recordSettingsSaveAsButton)
    val recordSettingsExportButton: Button = root.findViewById(R.id.recordSettingsExportButton)
    val recordSettingsLoadButton: Button = root.findViewById(R.id.recordSettingsLoadButton)
    val recordSettingsMore: View = root.findViewById(R.id.recordSettingsMore)
    val recordSettingsRepeatCountContainer: LinearLayout = root.findViewById(R.id.recordSettingsRepeatCountContainer)
    val recordSettingsRepeatCountValue: TextView = root.findViewById(R.id.recordSettingsRepeatCountValue)
    val recordSettingsPauseTimeContainer: LinearLayout = root.findViewById(R.id.recordSettingsPauseTimeContainer)
    val recordSettingsPauseTimeValue: TextView = root.findViewById(R.id.recordSettingsPauseTimeValue)
    val recordSettingsPlaybackSpeedContainer: LinearLayout = root.findViewById(R.id.recordSettingsPlaybackSpeedContainer)
    val recordSettingsPlaybackSpeedValue: TextView = root.findViewById(R.id.recordSettingsPlaybackSpeedValue)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityRecordSettingsBinding(inflater.inflate(R.layout.activity_record_settings, null, false))
    }
}

package preferences

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

/**
 * The views of R.layout.activity_main_settings that SettingsActivity keeps (it looks them up
 * itself and hands them in).
 */
class SettingsBinding(
    val root: LinearLayout,
    val backButton: ImageView,
    val experimentalSwitch: Switch,
    val moreSettingsContainer: LinearLayout,
    val settingsBackgroundServiceSwitch: Switch,
    val settingsLayoutCombineLabelSwitch: Switch,
    val settingsLayoutOrientationContainer: LinearLayout,
    val settingsLayoutOrientationValue: TextView,
    val settingsLayoutSizeContainer: LinearLayout,
    val settingsLayoutSizeValue: TextView,
    val settingsLayoutTimeLeftSwitch: Switch,
    val settingsMainThreadSwitch: Switch,
    val settingsNotifyWhenFinishedSwitch: Switch,
    val settingsOpenModeSettingsSwitch: Switch,
    val settingsPlaybackEngineContainer: LinearLayout,
    val settingsPlaybackEngineValue: TextView,
    val settingsRecordingPopupSwitch: Switch,
    val settingsTurnOffWhenScreenOffSwitch: Switch,
    val settingsVolumeUpSwitch: Switch
)

package ph

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Switch as SwitchCompat // the layout has plain Switches (appcompat's SwitchCompat needs android:lStar, which aapt 1 drops)
import androidx.viewbinding.ViewBinding

/** The views of R.layout.activity_manual_settings that WidgetManualSettingsActivity keeps (in its lookup order). */
class ActivityManualSettingsBinding(
    private val rootView: LinearLayout,
    val manualSettingsClickDurationContainer: LinearLayout,
    val manualSettingsClickDurationValue: TextView,
    val manualSettingsDate: TextView,
    val manualSettingsExportButton: Button,
    val manualSettingsLoadButton: Button,
    val manualSettingsMore: ImageView,
    val manualSettingsName: TextView,
    val manualSettingsOneFingerSwitch: SwitchCompat,
    val manualSettingsOneFingerValue: TextView,
    val manualSettingsRandomizeSwitch: SwitchCompat,
    val manualSettingsRepeatCountContainer: LinearLayout,
    val manualSettingsRepeatCountValue: TextView,
    val manualSettingsSaveAsButton: Button,
    val manualSettingsSaveCurrentButton: Button,
    val manualSettingsSwipeDurationContainer: LinearLayout,
    val manualSettingsSwipeDurationValue: TextView,
    val manualSettingsTimeBetweenContainer: LinearLayout,
    val manualSettingsTimeBetweenSetsValue: TextView,
    val manualSettingsWarningContainer: LinearLayout,
    val manualSettingsWarningText: TextView,
    val manualSettingsWarningUnresponsiveContainer: LinearLayout,
    val manualSettingsWarningUnresponsiveText: TextView
) : ViewBinding {
    /** The shortcut popup's anchor (ManualSettingsMenuListener): the "more" button. */
    val anchor: View get() = manualSettingsMore

    override fun getRoot(): LinearLayout = rootView
}

package databinding

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Binding of activity_tasker_configuration, filled by ActivityConfigBasicAction's own view lookups. */
class ActivityTaskerConfigurationBinding(
    val root: LinearLayout,
    val activityTaskerCombinations: LinearLayout,
    val activityTaskerManual: LinearLayout,
    val activityTaskerRecordings: LinearLayout,
    val activityTaskerRecyclerView: RecyclerView,
    val activityTaskerSelectItemContainer: LinearLayout,
    val activityTaskerSelectModeContainer: LinearLayout,
    val startHiddenCheck: CheckBox,
    val activityTaskerStartHiddenContainer: LinearLayout,
    val activityTaskerToolbarTitle: TextView,
)

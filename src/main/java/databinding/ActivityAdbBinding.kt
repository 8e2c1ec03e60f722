package databinding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView

/** The views of R.layout.activity_adb that AdbActivity keeps. */
class ActivityAdbBinding(
    val root: ScrollView,
    val adbInstructions2Android10: LinearLayout,
    val adbInstructions2Android9: LinearLayout,
    val adbInstructionsAndroid10: LinearLayout,
    val adbInstructionsAndroid9: LinearLayout,
    val adbRestartButton: Button
)

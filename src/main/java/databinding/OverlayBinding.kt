package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Hand-written binding of layout/widget_record (the record widget builds it in inflateWidget). */
class OverlayBinding(
    val root: LinearLayout,
    val backButton: ImageView,
    val controlsContainer: LinearLayout,
    val homeButton: ImageView,
    val menuButton: ImageView,
    val navigationContainer: LinearLayout,
    val playPauseButton: ImageView,
    val recentButton: ImageView,
    val recordButton: ImageView,
    val screenshotButton: ImageView,
    val stopButton: ImageView,
    val timeLeft: TextView,
) {
    /** The red dot shown while recording (WidgetEventHandler). */
    val recordingIndicator: View get() = root.findViewById(com.sollaren.autoclicker.R.id.recordingIndicator)
}

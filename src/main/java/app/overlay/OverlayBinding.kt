package app.overlay

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Hand-written binding of layout/widget_combine (the combine widget builds it in inflateWidget). */
class OverlayBinding(
    val root: LinearLayout,
    val controlsContainer: LinearLayout,
    val currentRecording: TextView,
    val menuButton: ImageView,
    val playPauseButton: ImageView,
    val stopButton: ImageView,
    val timeLeft: TextView,
)

package dialog

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/** The views of R.layout.activity_settings that MoreSettingsActivity keeps. */
class DialogBinding(
    val root: LinearLayout,
    val backButton: ImageView,
    val fragmentContainer: FrameLayout
)

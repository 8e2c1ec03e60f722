package ph

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of R.layout.activity_one_finger that WidgetOneFingerVideoActivity keeps. */
class ActivityOneFingerBinding(
    private val rootView: ConstraintLayout,
    val oneFingerImage: ImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

package overlay

import android.view.GestureDetector
import android.view.MotionEvent

/** TouchInterceptor's tap detection: a single tap runs the widget button's action. */
class TapGestureListener(private val onTap: () -> Unit) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onTap()
        return true
    }
}

/*
 * Passes every touch event to the external listener and then to a gesture detector built around
 * gestureCallback. The external listener's result is ignored; the detector's result decides
 * whether the event is consumed.
 */
package overlay

import android.content.Context
import android.view.MotionEvent
import android.view.View

class TouchInterceptor(
    context: Context,
    private val externalTouchListener: View.OnTouchListener,
    private val gestureCallback: () -> Unit
) : View.OnTouchListener {

    private val gestureDetector = ClickGestureDetector(
        context,
        TapGestureListener(gestureCallback)
    )

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        externalTouchListener.onTouch(view, event)
        return gestureDetector.onTouchEvent(event)
    }
}

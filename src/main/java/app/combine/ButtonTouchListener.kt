package app.combine

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.overlay.DragTouchListener
import kotlin.math.abs

/**
 * Touch listener of a panel button: a touch that stays within the touch slop is a click; otherwise
 * the touch drags the panel through the panel's DragTouchListener.
 */
class ButtonTouchListener(
    context: Context,
    private val dragListener: DragTouchListener,
    private val onClick: () -> Unit
) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> if (abs(event.rawX - downX) <= touchSlop && abs(event.rawY - downY) <= touchSlop) {
                onClick()
                return true
            }
        }
        return dragListener.onTouch(v, event)
    }
}

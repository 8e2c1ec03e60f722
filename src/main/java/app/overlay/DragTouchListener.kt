package app.overlay

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

/**
 * Moves an overlay window by writing its position into layoutParams. The params are only changed
 * here; onDrag runs after each change.
 */
class DragTouchListener(
    private val layoutParams: WindowManager.LayoutParams,
    private val onClick: () -> Unit,
    private val onDrag: () -> Any?,
) : View.OnTouchListener {

    /** ManualModeService's shape: the Int (0 everywhere) is not read. */
    constructor(layoutParams: WindowManager.LayoutParams, threshold: Int, onClick: () -> Unit, onDrag: () -> Unit) :
        this(layoutParams, onClick, onDrag)

    /** RecordWidgetController's shape: onTouch sees every event first (it watches ACTION_OUTSIDE). */
    constructor(layoutParams: WindowManager.LayoutParams, onClick: () -> Unit, onTouch: (View, MotionEvent) -> Unit) :
        this(layoutParams, onClick, {}) {
        touchWatcher = onTouch
    }

    private var touchWatcher: ((View, MotionEvent) -> Unit)? = null

    private var initialX = 0
    private var initialY = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        touchWatcher?.invoke(v, event)
        // Masking removes the pointer index, so a second finger's ACTION_POINTER_DOWN/UP matches
        // no branch and returns false.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                initialX = layoutParams.x
                initialY = layoutParams.y
                // Raw screen coordinates stay valid while the window moves under the finger.
                // View-relative coordinates would shift as the window moves.
                touchStartX = event.rawX
                touchStartY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Any movement at all turns the touch into a drag
                if (!dragging) {
                    val deltaX = event.rawX - touchStartX
                    val deltaY = event.rawY - touchStartY
                    if ((deltaX * deltaX + deltaY * deltaY > 0)) {
                        dragging = true
                    }
                }

                if (dragging) {
                    // The offset is measured from the down position, not added per move, so
                    // rounding never builds up. E.g. initialX 100 and a 35.7px move give x = 135.
                    layoutParams.x = initialX + (event.rawX - touchStartX).toInt()
                    layoutParams.y = initialY + (event.rawY - touchStartY).toInt()
                    onDrag.invoke()
                    return true
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // A touch released without being dragged counts as a click
                if (!dragging) {
                    onClick.invoke()
                    return true
                }
            }
        }
        // Reached for ACTION_UP after a drag and for ACTION_CANCEL.
        return false
    }
}

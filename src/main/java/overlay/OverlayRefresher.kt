/*
 * Reapplies layout parameters to a point's window view, then queues a DispatchTask on the line
 * view with both point roots and emits on the controller's stateSubject. Type 0 passes the roots
 * in start-then-end order and other codes reverse them.
 */
package overlay

import android.view.ViewManager
import android.view.WindowManager
import binding.TapPointBinding
import tasks.DispatchTask

class OverlayRefresher(
	val win: ManualTapController,
	val topProgressBar: TapPointBinding,
	val layoutParams: WindowManager.LayoutParams,
	val endPointBar: TapPointBinding,
	val line: ScaledLineView, val type: Int
) : () -> Unit {

    override fun invoke() {
		when (type) {
			0 -> {
				val manager: ViewManager = win.windowManager
				val startRoot = topProgressBar.root
				manager.updateViewLayout(startRoot, layoutParams)
				val endRoot = endPointBar.root
				// View.post queues the task on the line's UI thread, so it runs after the
				// updateViewLayout call above.
				line.post(DispatchTask(startRoot, endRoot, line, win, 22))
				win.stateSubject.b(Any())
			}
			else -> {
				val manager: ViewManager = win.windowManager
				val startRoot = topProgressBar.root
				manager.updateViewLayout(startRoot, layoutParams)
				val endRoot = endPointBar.root
				// Same update, with the two roots passed in the opposite order.
				line.post(DispatchTask(endRoot, startRoot, line, win, 22))
				win.stateSubject.b(Any())
			}
		}
    }

}

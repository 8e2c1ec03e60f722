/*
 * Pushes params to the window manager for the host widget's root view; both values of kind take
 * the same path.
 */
package overlay

import android.view.WindowManager

// Applies the layout params to the widget's root view
class OverlayLayoutUpdater(
    val host: CombineWidget,
    val params: WindowManager.LayoutParams,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val widget = host
                // updateViewLayout throws IllegalArgumentException if the root view is not
                // attached to this window manager.
                widget.windowManager.updateViewLayout(widget.binding.root, params)
            }
            else -> {
                val widget = host
                widget.windowManager.updateViewLayout(widget.binding.root, params)
            }
        }
        return Unit
    }
}

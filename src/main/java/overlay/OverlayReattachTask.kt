package overlay

import android.os.Handler
import android.view.ViewGroup
import app.events.RecordMode
import logging.AppLogger as AppLog

/**
 * Re-adds the overlay root view if it has come off the window. Mode 0 tries once and then
 * schedules a second try (mode 1) 100 ms later. Mode 1 tries only once.
 */
class OverlayReattachTask(private val overlay: RecordWidgetController, private val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    // addView is skipped while the view is attached, and once the widget is switched off
                    // (mode no longer RECORD). The layout params are read
                    // from the root view's tag, so that tag must hold ViewGroup.LayoutParams or
                    // the cast throws.
                    if (!overlay.widgetBinding.root.isAttachedToWindow && overlay.stateLazy.value.mode == RecordMode.RECORD) {
                        overlay.getWindowManager().addView(
                            overlay.widgetBinding.root,
                            overlay.widgetBinding.root.tag as ViewGroup.LayoutParams
                        )
                    }
                } catch (e: Exception) {
                    // The failure is only logged, so the delayed second pass below is still
                    // scheduled.
                    AppLog.log("[ERROR] display overlay view #6: ${e.message} $e")
                }
                // Run the second pass of the check 100 ms later
                Handler().postDelayed(OverlayReattachTask(overlay, 1), 100)
            }
            else -> {
                try {
                    if (!overlay.widgetBinding.root.isAttachedToWindow && overlay.stateLazy.value.mode == RecordMode.RECORD) {
                        overlay.getWindowManager().addView(
                            overlay.widgetBinding.root,
                            overlay.widgetBinding.root.tag as ViewGroup.LayoutParams
                        )
                    }
                } catch (e: Exception) {
                    AppLog.log("[ERROR] display overlay view #5: ${e.message} $e")
                }
            }
        }
    }
}

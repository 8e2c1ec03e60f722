/*
 * Tracks the current RecordMode and the single controller for it, and the one shared instance is
 * fetched from Koin. Switching to the mode already held does nothing, while a new mode replaces
 * the controller.
 */
package overlay

import app.events.RecordMode
import logging.AppLogger
import app.combine.ManualModeService
import org.koin.core.context.GlobalContext

class ServiceModeController {
    var activeController: BaseController? = null
	var mode: RecordMode? = RecordMode.NONE

	fun switchServiceMode(newMode: RecordMode) {
        if (mode != newMode) {
            AppLogger.debug("Starting service: $newMode")

            mode = newMode

            activeController = when (newMode) {

                RecordMode.RECORD -> RecordWidgetController()
				RecordMode.COMBINE -> CombineWidget()
				RecordMode.MANUAL -> ManualModeService()
				// NONE calls initialize on the previous controller before clearing it to null.
				RecordMode.NONE -> {
                    activeController?.initialize()
                    null
                }
            }
            // onDisabled runs on the newly created controller. It is skipped for NONE because the
            // controller is then null.
            activeController?.onDisabled()
        }
    }

	fun toggleVisibility() {
        AppLogger.debug("ToggleVisibility: Mode service: ${activeController?.source}")
        // refresh does nothing when no controller is active.
        activeController?.refresh()
    }

    companion object {
        /** The one instance: Koin's single. */
        @JvmStatic
        fun getInstance(): ServiceModeController = GlobalContext.get().get()
    }
}

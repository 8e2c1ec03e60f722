package overlay

import app.events.RecordMode

class ServiceModeController {
    var activeController: BaseController? = null
	var mode: RecordMode? = null

	fun switchServiceMode(newMode: RecordMode) {
        // Repeating the current mode is ignored, so the controller is not recreated.
        if (mode != newMode) {
            rv.d_2.a.a("Starting service: $newMode")

            mode = newMode

            activeController = when (newMode) {

                RecordMode.RECORD -> RecordWidgetController()
				RecordMode.COMBINE -> CombineWidget()
				RecordMode.MANUAL -> ManualTapController()
				// NONE stops the current controller and leaves none active.
				RecordMode.NONE -> {
                    activeController?.onStop()
                    null
                }
            }
            // This is called on the newly created controller; for NONE it does nothing.
            activeController?.onDisabled()
        }
    }

	fun toggleVisibility() {
        rv.d_2.a.a("ToggleVisibility: Mode service: ${activeController?.source()}")
        activeController?.onToggleVisibility()
    }
}

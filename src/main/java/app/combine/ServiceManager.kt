/*
 * Keeps at most one ModeService alive and switches it by RecordMode: starting a mode stops the
 * previous service, builds the one for the new mode and calls its onStart, while NONE or
 * stopService leave none running. Visibility and toggle requests go to whichever service is
 * current and do nothing when there is none.
 */
package app.combine

import app.recorder.RecordMode
import logging.AppLogger

class ServiceManager {

    var mode: RecordMode = RecordMode.NONE
    val modes
        get() = RecordMode.values()
    private var service: ModeService? = null

    val isRunning: Boolean
        get() = mode != RecordMode.NONE

    fun startService(mode: RecordMode) {
        // Asking for the mode already set does nothing, so the running service is not restarted,
        // and startService(NONE) is ignored while the mode is already NONE.
        if(this.mode == mode) return

        AppLogger.debug("Starting service: $mode")

        this.mode = mode
        service?.onStop()
        service = null
        service = when(mode) {
            RecordMode.NONE -> {
                service?.onStop()
                null
            }
            RecordMode.RECORD -> RecordOverlay()
            RecordMode.MANUAL -> ManualModeService()
            RecordMode.COMBINE -> CombineOverlayService()
        }
        // Start service
        service?.onStart()
    }

    fun stopService() {
        mode = RecordMode.NONE
        service?.onStop()
        service = null
    }

    fun toggleVisibility() {
        service?.onToggleVisibility()
    }

    fun toggleService() {
        AppLogger.debug("ToggleVisibility: Mode service: ${service?.mode}")
        service?.toggle()
    }

}

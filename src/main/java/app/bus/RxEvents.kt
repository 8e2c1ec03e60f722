package app.bus

import android.view.WindowManager
import app.recorder.RecordMode
import app.ui.RecordEventType
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import hl.a_2
import hl.c_2

class RxEvents {
    private val running: c_2<Boolean> = a_2.W<Boolean>().U()
    private val messages: c_2<Any> = a_2.W<Any>().U()
    private val manualSettings: c_2<ManualSettings> = a_2.W<ManualSettings>().U()
    private val recordSettings: c_2<RecordSettings> = a_2.W<RecordSettings>().U()
    private val combineSettings: c_2<CombineSettings> = a_2.W<CombineSettings>().U()
    private val overlayVisible: c_2<Boolean> = a_2.W<Boolean>().U()
    private val pausedSignal: c_2<Boolean> = a_2.W<Boolean>().U()

    private val actionEvents: c_2<AppEvent> = a_2.W<AppEvent>().U()
    private val gestureEvents: c_2<RecordEventType> = a_2.W<RecordEventType>().U()

    private val windowManager: a_2<WindowManager> = a_2.W<WindowManager>()
    private val readyFlag: a_2<Boolean> = a_2.W<Boolean>()

    private val settingsState: a_2<RecordMode> = a_2.W<RecordMode>()

    private val autoRunning: a_2<Boolean> = a_2.W<Boolean>()
    private val stopRequested: a_2<Boolean> = a_2.W<Boolean>()

    fun requestStop() {
        stopRequested.c(true)
    }

    fun postMessage(event: Any) {
        messages.c(event)
    }

    fun postCombineSettings(settings: CombineSettings) {
        combineSettings.c(settings)
    }

    fun postActionEvent(event: AppEvent) {
        actionEvents.c(event)
    }

    fun postManualSettings(settings: ManualSettings) {
        manualSettings.c(settings)
    }

    fun markRunning() {
        running.c(true)
    }

    fun showOverlay() {
        overlayVisible.c(true)
    }

    fun postRecordSettings(settings: RecordSettings) {
        recordSettings.c(settings)
    }

    fun postGestureEvent(event: RecordEventType) {
        gestureEvents.c(event)
    }

    fun startAuto() {
        autoRunning.c(true)
    }

    fun stopAuto() {
        autoRunning.c(false)
    }


    fun getRunning() = running
    fun getMessages() = messages
    fun getStopRequested() = stopRequested
    fun getAutoRunning() = autoRunning
    fun getManualSettings() = manualSettings
    fun getRecordSettings() = recordSettings
    fun getCombineSettings() = combineSettings
    fun getOverlayVisible() = overlayVisible
    fun getActionEvents() = actionEvents
    fun getGestureEvents() = gestureEvents
}

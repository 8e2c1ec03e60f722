package app.bus

import android.view.WindowManager
import app.events.RecordMode
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject as a_2
import io.reactivex.rxjava3.subjects.Subject as c_2
import org.koin.core.context.GlobalContext

class RxEvents {
    val running: c_2<Boolean> = a_2.create<Boolean>().toSerialized()
    val messages: c_2<Any> = a_2.create<Any>().toSerialized()
    val manualSettings: c_2<ManualSettings> = a_2.create<ManualSettings>().toSerialized()
    val recordSettings: c_2<RecordSettings> = a_2.create<RecordSettings>().toSerialized()
    val combineSettings: c_2<CombineSettings> = a_2.create<CombineSettings>().toSerialized()
    val overlayVisible: c_2<Boolean> = a_2.create<Boolean>().toSerialized()
    val pausedSignal: c_2<Boolean> = a_2.create<Boolean>().toSerialized()

    val actionEvents: c_2<AppEvent> = a_2.create<AppEvent>().toSerialized()
    // Gestures for ClickService to dispatch: ActionSet, ManualSet or ManualSettings; dispatchDone after each
    val gestureEvents: c_2<Any> = a_2.create<Any>().toSerialized()
    val dispatchDone: c_2<Boolean> = a_2.create<Boolean>().toSerialized()

    val windowManager: a_2<WindowManager> = a_2.create<WindowManager>()
    val readyFlag: a_2<Boolean> = a_2.create<Boolean>()

    val settingsState: a_2<RecordMode> = a_2.create<RecordMode>()

    val autoRunning: a_2<Boolean> = a_2.create<Boolean>()
    val stopRequested: a_2<Boolean> = a_2.create<Boolean>()

    fun requestStop() {
        stopRequested.onNext(true)
    }

    fun postMessage(event: Any) {
        messages.onNext(event)
    }

    fun postCombineSettings(settings: CombineSettings) {
        combineSettings.onNext(settings)
    }

    fun postActionEvent(event: AppEvent) {
        actionEvents.onNext(event)
    }

    fun postManualSettings(settings: ManualSettings) {
        manualSettings.onNext(settings)
    }

    fun markRunning() {
        running.onNext(true)
    }

    fun showOverlay() {
        overlayVisible.onNext(true)
    }

    fun postRecordSettings(settings: RecordSettings) {
        recordSettings.onNext(settings)
    }

    fun postGestureEvent(event: Any) {
        gestureEvents.onNext(event)
    }

    fun startAuto() {
        autoRunning.onNext(true)
    }

    fun stopAuto() {
        autoRunning.onNext(false)
    }

    // The names callers use for the same streams
    // playing on/off (running)
    val serviceRunning: Observable<Boolean>
        get() = running
    val playingState: c_2<Boolean>
        get() = running
    val manualStatusSubject: c_2<Boolean>
        get() = running
    fun onPlayingStarted() = running.onNext(true)
    fun onPlayingStopped() = running.onNext(false)
    fun startPlayback() = running.onNext(true)
    fun stopPlayback() = running.onNext(false)
    fun notifyPlaybackStarted() = running.onNext(true)
    fun notifyPlaybackStopped() = running.onNext(false)
    fun startBackgroundService() = running.onNext(true)
    fun stopBackgroundService() = running.onNext(false)
    fun onTappingStarted() = running.onNext(true)
    fun onTappingStopped() = running.onNext(false)

    // finished (autoRunning)
    val serviceStopped: Observable<Boolean>
        get() = autoRunning
    val stateEvents: Observable<Boolean>
        get() = autoRunning
    fun onPlayingCompleted() = autoRunning.onNext(true)
    fun completePlayback() = autoRunning.onNext(true)
    fun notifyPlaybackCompleted() = autoRunning.onNext(true)
    fun notifyPlaybackComplete() = autoRunning.onNext(true)
    fun onTappingFinished() = autoRunning.onNext(true)

    // gestures and their dispatch-done signal
    fun sendActionSet(actionSet: Any) = gestureEvents.onNext(actionSet)
    fun playActionSet(actionSet: Any) = gestureEvents.onNext(actionSet)
    fun publishActionSet(actionSet: Any) = gestureEvents.onNext(actionSet)
    fun performManualSet(manualSet: Any) = gestureEvents.onNext(manualSet)
    fun performManualSettings(settings: Any) = gestureEvents.onNext(settings)
    fun observeDrawingFinished(): Observable<Boolean> = dispatchDone
    val playbackCommands: Observable<Boolean>
        get() = dispatchDone

    // settings loaded
    val manualSettingsSubject: c_2<ManualSettings>
        get() = manualSettings
    fun publishManualSettings(settings: ManualSettings) = manualSettings.onNext(settings)
    fun observeManualSettings(): Observable<ManualSettings> = manualSettings
    fun sendRecordSettings(settings: RecordSettings) = recordSettings.onNext(settings)
    fun observeRecordSettings(): Observable<RecordSettings> = recordSettings
    val settingsChanged: Observable<RecordSettings>
        get() = recordSettings
    fun publishCombineSettings(settings: CombineSettings) = combineSettings.onNext(settings)
    fun combineSettingsLoaded(): Observable<CombineSettings> = combineSettings
    fun subscribeOnCombineSettingsLoad(): Observable<CombineSettings> = combineSettings
    val combineSettingsChanged: Observable<CombineSettings>
        get() = combineSettings

    // global app events (actionEvents) and commands (messages)
    fun post(event: AppEvent) = actionEvents.onNext(event)
    val settingsChanges: c_2<AppEvent>
        get() = actionEvents
    val eventStream: Observable<AppEvent>
        get() = actionEvents
    val listenToGlobalEvents: Observable<AppEvent>
        get() = actionEvents
    val globalEvents: Observable<AppEvent>
        get() = actionEvents
    val commands: c_2<Any>
        get() = messages

    companion object {
        /** The one instance: Koin's single (AppModule). */
        @JvmStatic
        fun getInstance(): RxEvents = GlobalContext.get().get()
    }
}

/*
 * Carries the app's run state, settings, gestures and events between components through RxJava
 * subjects: a caller pushes a value with one of the post, notify or start methods, and every
 * component subscribed at that moment receives it. Each stream has several aliases, properties and
 * methods that return or push to the same subject, so running, playingState and serviceRunning are
 * one stream, and markRunning behaves like onPlayingStarted. Because these are PublishSubjects, a
 * value pushed before a subscriber attaches is never replayed to it. The subjects down to
 * dispatchDone are serialized for calls from several threads; the later ones are not, so their
 * emitters must not overlap.
 */
package app.bus

import android.view.WindowManager
import app.events.RecordMode
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import org.koin.core.context.GlobalContext

class RxEvents {
    /**
     * Playback on/off flag: true comes from markRunning and the start aliases below, and false
     * only from the stop aliases.
     */
    val running: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()
    val messages: Subject<Any> = PublishSubject.create<Any>().toSerialized()
    val manualSettings: Subject<ManualSettings> = PublishSubject.create<ManualSettings>().toSerialized()
    val recordSettings: Subject<RecordSettings> = PublishSubject.create<RecordSettings>().toSerialized()
    val combineSettings: Subject<CombineSettings> = PublishSubject.create<CombineSettings>().toSerialized()
    val overlayVisible: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()
    val pausedSignal: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()

    val actionEvents: Subject<AppEvent> = PublishSubject.create<AppEvent>().toSerialized()
    // Gestures for ClickService to dispatch: ActionSet, ManualSet or ManualSettings; dispatchDone after each
    val gestureEvents: Subject<Any> = PublishSubject.create<Any>().toSerialized()
    /**
     * No method of this class emits here; it is exposed for reading as observeDrawingFinished and
     * playbackCommands.
     */
    val dispatchDone: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()

    val windowManager: PublishSubject<WindowManager> = PublishSubject.create<WindowManager>()
    val readyFlag: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    val settingsState: PublishSubject<RecordMode> = PublishSubject.create<RecordMode>()

    /**
     * startAuto and every completion alias below push true, and stopAuto pushes false, so a true
     * value alone does not tell a start from a completion.
     */
    val autoRunning: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    /**
     * Only true is ever pushed here, through requestStop, so subscribers treat each emission as a
     * stop request.
     */
    val stopRequested: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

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

    /**
     * Only true is pushed; no method in this class hides the overlay.
     */
    fun showOverlay() {
        overlayVisible.onNext(true)
    }

    fun postRecordSettings(settings: RecordSettings) {
        recordSettings.onNext(settings)
    }

    /**
     * Takes Any, so subscribers must check the runtime type; the action-set and manual-set aliases
     * below post to this same subject.
     */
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
    /**
     * These getters return the running subject itself, so onNext through playingState or
     * manualStatusSubject reaches serviceRunning subscribers; serviceRunning is typed Observable,
     * so its holders can only subscribe.
     */
    val playingState: Subject<Boolean>
        get() = running
    val manualStatusSubject: Subject<Boolean>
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
    /**
     * Both serviceStopped and stateEvents return autoRunning, so they also emit when startAuto or
     * stopAuto is called, not only on completion.
     */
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
    val manualSettingsSubject: Subject<ManualSettings>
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
    /**
     * Despite its name this is actionEvents, typed Subject, so holders can push any AppEvent as
     * well as read.
     */
    val settingsChanges: Subject<AppEvent>
        get() = actionEvents
    val eventStream: Observable<AppEvent>
        get() = actionEvents
    val listenToGlobalEvents: Observable<AppEvent>
        get() = actionEvents
    val globalEvents: Observable<AppEvent>
        get() = actionEvents
    /**
     * Same subject as messages, so anything sent through postMessage arrives here.
     */
    val commands: Subject<Any>
        get() = messages

    /**
     * getInstance resolves RxEvents from Koin's global context on every call, so it fails if Koin
     * has not been started.
     */
    companion object {
        /** The one instance: Koin's single (AppModule). */
        @JvmStatic
        fun getInstance(): RxEvents = GlobalContext.get().get()
    }
}

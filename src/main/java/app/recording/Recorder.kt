package app.recording

import com.sollaren.autoclicker.base.ViewModelEvent
import common.EventType
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.core.context.GlobalContext
import recorder.PlayPaused
import recorder.PlayResumed
import recorder.PlayStarted
import recorder.PlayStopped
import recorder.RecordStarted
import recorder.RecordStopped
import recorder.RecordViewModelActions

enum class RecordState { IDLE, RECORDING }

/**
 * The record widget's recorder (missing in the tree): its calls onto the record engine the
 * playback_engine setting chose (Koin's RecordViewModelActions: RecordViewModel or RecordViewModel2).
 * state follows the engine's RecordStarted/RecordStopped events; playing/paused its Play* events.
 */
class Recorder(val engine: RecordViewModelActions) {
    private val states = BehaviorSubject.createDefault(RecordState.IDLE)
    private var playing = false
    private var paused = false

    val state: RecordState get() = states.value!!

    init {
        engine.getEvents().subscribe {
            when (it) {
                RecordStarted -> states.onNext(RecordState.RECORDING)
                RecordStopped -> states.onNext(RecordState.IDLE)
                PlayStarted, PlayResumed -> { playing = true; paused = false }
                PlayPaused -> { playing = false; paused = true }
                PlayStopped -> { playing = false; paused = false }
            }
        }
    }

    fun events(): Observable<ViewModelEvent> = engine.getEvents()

    fun observeState(): Flowable<RecordState> = states.toFlowable(BackpressureStrategy.LATEST)

    fun refreshState() = states.onNext(state)

    /** Listens again for loaded settings and for finished gestures (the engine's reset() ends both). */
    fun restoreState() {
        engine.loadRecord()
        engine.listenToFinishDrawing()
    }

    fun toggleRecording() = if (state == RecordState.IDLE) engine.startRecording() else stopRecording()

    fun stopRecording() = engine.stopRecording()

    /** Play button: pauses while playing, else resumes a paused playback or starts one. */
    fun togglePlayback() = when {
        playing -> engine.pausePlayback()
        paused -> engine.resumePlayback()
        else -> engine.startPlayback()
    }

    /** Autostart (onResumed) and the stop button: resumes a paused playback, else starts one if none runs. */
    fun resume() = when {
        paused -> engine.resumePlayback()
        !playing -> engine.startPlayback()
        else -> Unit
    }

    fun stop() = engine.stopPlayback()

    /** With stop() (the stop button, closing the widget): ends a running recording; the recording is kept. */
    fun clear() = if (state == RecordState.RECORDING) engine.stopRecording() else Unit

    fun isPlaybackBlocked() = engine.isEmpty2()

    fun addEvent(event: EventType) = engine.addTouchEvent(event)

    fun onTouch(view: android.view.View, event: android.view.MotionEvent) = engine.onTouch(view, event)

    companion object {
        /** Koin's single. */
        @JvmStatic
        val instance: Recorder get() = GlobalContext.get().get()
    }
}

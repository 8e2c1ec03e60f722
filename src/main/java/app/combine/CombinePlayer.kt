/*
 * Plays the recordings of the current combine settings and reports progress as objects pushed into
 * stateRelay. startPlaying validates the settings, sets rxEvents.playingState, and subscribes to a
 * stream that expands each recording with PlaybackCallback kind 0 and repeats the whole list.
 * pause and resume only flip paused, which PlaybackCallback kind 1 polls on the playback thread.
 */
package app.combine

import android.os.SystemClock
import app.bus.RxEvents
import app.events.ActionEvent
import app.handler.BaseRxHandler
import app.input.EventType
import com.sollaren.autoclicker.database.combine.CombineSettings
import java.util.concurrent.atomic.AtomicReference
import overlay.FunctionAdapter

class CombinePlayer(
    @JvmField val rxEvents: RxEvents,
    @JvmField val combineSettingsProvider: CombineViewModel
) : BaseRxHandler(),
    CombineController {
    /**
     * Read by PlaybackCallback kind 1, which waits while it is true; stop resets it, so a paused
     * playback is not left waiting after stopping.
     */
    @JvmField
    var paused = false
    @JvmField
    val stateRelay = ip.b_2<Any>()
    @JvmField
    val actionRelay = ip.b_2<ActionEvent>()

    init {
        // constructed and discarded, it has no further use
        AtomicReference(ip.b_2.e)
    }

    /**
     * Cleared only by dispose.
     */
    @JvmField
    val playbackDisposables = po.a_2()
    /**
     * Holds the playback subscription from startPlaying; stop clears it, which ends playback while
     * the settings observation in the inherited disposables stays active.
     */
    @JvmField
    val compositeDisposable = po.a_2()

    override fun hasNoActions(): Boolean {
        val combine = combineSettingsProvider.combineSettings
        // Null settings count as having no actions, so startPlaying reports NO_ACTIONS rather than
        // NO_COMBINE for them.
        return combine?.recordings?.isEmpty() ?: true
    }

    override fun recordEvent(event: EventType) {
        val type = event.type
        // elapsedRealtime counts from boot, so the recorded time is unaffected by wall-clock
        // changes.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val action = ActionEvent(
            coordinateX = 0.0f,
            coordinateY = 0.0f,
            time = elapsedRealtime,
            eventType = type
        )
        actionRelay.b(action)
    }

    override fun observeSettings() {
        // Each settings change runs PlaybackCallback kind 2, which pushes CombineStopCallback into
        // stateRelay.
        val subscription = androidx.work.f0_2.h0(
            rxEvents.combineSettingsChanged.m(hp.f_2.b).h(oo.b_2.a()),
            CallbackHandler(2),
            PlaybackCallback(this, 2),
            2
        )
        disposables.b(subscription)
    }

    override fun pause() {
        paused = true
        stateRelay.b(CombinePaused)
    }

    override fun resume() {
        paused = false
        stateRelay.b(CombineResumed)
    }

    override fun dispose() {
        disposables.d()
        compositeDisposable.d()
        playbackDisposables.d()
    }

    override fun getStateRelay(): ip.b_2<Any> = stateRelay

    override fun stop() {
        paused = false
        rxEvents.playingState.b(false)
        compositeDisposable.d()
        stateRelay.b(CombineStopped)
        rv.d_2.a.a("[COMBINE] Playing stopped.")
    }

    override fun startPlaying() {
        val noActions = hasNoActions()
        val state = stateRelay
        if (noActions) {
            state.b(RecordSettingsProvider.NO_ACTIONS)
            return
        }
        if (isCombineMissing()) {
            state.b(RecordSettingsProvider.NO_COMBINE)
            return
        }
        state.b(CombineStarted)
        rxEvents.playingState.b(true)
        // Non-null here because hasNoActions returned false just above.
        val combine = combineSettingsProvider.combineSettings!!
        val scheduler = hp.f_2.b
        val recordings = no.g_2.f(combine.recordings)
            .i(scheduler, 1)
            .c(FunctionAdapter(PlaybackCallback(this, 0), 22))
        val subscription = androidx.work.f0_2.f0(
            recordings.d(combine.timeBetweenRepeat)
                .j(if (combine.repeatCount == 0L) 999999999L else combine.repeatCount)
                .m(scheduler)
                .i(scheduler, no.c_2.b),
            PlaybackCallback(this, 3),
            ss.r_2(this, 6),
            CallbackHandler(3)
        )
        compositeDisposable.b(subscription)
    }

    override fun isCombineMissing(): Boolean {
        return combineSettingsProvider.combineSettings == null
    }

    override fun getCombineRecording(): CombineSettings? {
        return combineSettingsProvider.combineSettings
    }
}

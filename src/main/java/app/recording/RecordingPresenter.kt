/*
 * Records touch input into action sets and plays the stored sets back, announcing each state
 * change as an object on actionSubject. While recording, recordTouch and recordEvent push
 * ActionEvents into touchSubject. startRecording turns that subject into a buffered stream that is
 * chunked, stepped and saved through presenter callbacks, and stopRecording appends a closing
 * ActionSet. Playback maps each stored set through ActionSetMapper and repeats the whole pipeline,
 * optionally with a per-second countdown of the remaining time. Separate disposable groups let
 * recording, its time limit, playback and the countdown be cancelled independently.
 */
package app.recording

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import base.BasePresenter
import callables.DataCallables
import callbacks.PresenterCallbacks
import com.sollaren.autoclicker.database.record.RecordSettings
import consumers.ConsumerAdapter
import events.RxEvents
import handlers.FunctionAdapter
import handlers.SubscriptionCallbacks
import handlers.TimeLeftFunctions
import input.EventType
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import app.events.ActionEvent
import app.events.ActionSet
import app.events.HawkSettings
import refs.RefFunctions

class RecordingPresenter(
    val rxEvents: RxEvents,
    val recordSettingsProvider: RecordSettingsProvider,
    val appSettings: HawkSettings,
) : BasePresenter(), RecordingControls {

    /**
     * pause sets paused and clears playing, play does the reverse, and stopPlayback clears both.
     */
    var paused: Boolean = false
    var playing: Boolean = false
    @JvmField
    val actionSubject = ip.b_2<Any>()
    /**
     * This subject carries real pointer events from recordTouch and also synthetic marker events
     * from recordEvent, startRecording and stopRecording.
     */
    val touchSubject = ip.b_2<ActionEvent>()

    init {
        AtomicReference(ip.b_2.e)
    }

    /**
     * bufferDisposables holds the recording stream, recordDisposables the playback pipeline,
     * tickDisposables the 30-second limit timer and playDisposables the countdown.
     */
    val bufferDisposables = po.a_2()
    val recordDisposables = po.a_2()
    val tickDisposables = po.a_2()
    val playDisposables = po.a_2()

    override fun startPlayback() {
        val settings = recordSettingsProvider.settings
        // With nothing recorded, the method returns before playing is set or playingState is
        // emitted.
        if (settings.actionSets.isEmpty()) { actionSubject.b(NoActionsRecorded); return }
        playing = true
        // forcedResult is shared with the reset step and with every ActionSetMapper built below.
        val forcedResult = kotlin.jvm.internal.x_2()
        actionSubject.b(PlaybackStarted)
        val totalDurationMs = recordSettingsProvider.settings
        rxEvents.playingState.b(true)
        val timeLeftAtom = AtomicLong(totalDurationMs.totalDuration)
        // elapsedRealtime is monotonic, so changes to the wall clock do not shift the playback
        // start.
        val startTime = Ref.LongRef(); startTime.element = SystemClock.elapsedRealtime()
        // This flag gates the countdown below and is also handed to each mapper.
        val timeNeverExpires = appSettings.showTimeLeft()
        if (timeNeverExpires) {
            // Countdown of the remaining playback time
            val interval = no.g_2.g(1L)
            val ticks = xo.z_2(interval, FunctionAdapter(RecorderFunctions(3), 16), 0)
            val activeTicks = xo.q_2(ticks, FunctionAdapter(PresenterFunctions(this, 0), 17), 0)
            val countdown = xo.n_2(
                activeTicks,
                ConsumerAdapter(TimeLeftFunctions(timeLeftAtom, 1), 6),
                to.d_2.c,
                to.d_2.b
            )
            val bufferSupplier = dp.b_2.asCallable()
            to.d_2.b(1000, "count")
            to.d_2.b(1000, "skip")
            to.d_2.a(bufferSupplier, "bufferSupplier is null")
            val buffered: no.g_2 = xo.c_2(countdown, bufferSupplier, 0)
            val io = hp.f_2.b
            // The countdown's output is published by ActionLambda kind 0 as a PlaybackState
            // carrying the remaining time.
            playDisposables.b(
                androidx.work.f0_2.h0(
                    buffered.m(io).i(io, no.c_2.b),
                    null,
                    ActionLambda(0, this, timeLeftAtom),
                    3,
                )
            )
        }
        val source: no.g_2 = xo.u_2(DataCallables(totalDurationMs, 5))
        val io = hp.f_2.b
        val scheduled: no.g_2 = source.m(io).i(io, 1)
        val withReset: no.g_2 = scheduled.c(FunctionAdapter(RefFunctions(forcedResult, 21), 18))
        // A single mapper instance serves every set, so all sets share the same time counter and
        // start reference.
        val mapper = ActionSetMapper(this, timeNeverExpires, startTime, timeLeftAtom, totalDurationMs, forcedResult)
        val actions: no.g_2 = withReset.c(FunctionAdapter(mapper, 20))
        val completion: xo.k0_2 = xo.z_2(actions, FunctionAdapter(PresenterFunctions(this, 6), 21), 0).p()
        val pipeline: no.n_2 = yo.f_2(completion, FunctionAdapter(PresenterFunctions(this, 7), 22), 0)
        val delay = totalDurationMs.updated

        // Any nonzero repeat count, such as 3, is passed through unchanged.
        recordDisposables.b(
            androidx.work.f0_2.d0(
                // A repeat count of 0 means repeating practically without end
                pipeline.a(delay).h(if (totalDurationMs.repeatCount == 0L) 999999999L else totalDurationMs.repeatCount),
                PresenterFunctions(this, 8),
                PresenterCallbacks(this, 13),
                RecorderFunctions(9),
            )
        )
    }

    override fun stopPlayback() {
        playing = false
        paused = false
        rxEvents.playingState.b(false)
        // The pipeline and the countdown are disposed, but the recording buffer and the tick timer
        // are left running.
        recordDisposables.d()
        playDisposables.d()
        actionSubject.b(PlaybackStopped)
        rv.d_2.a.a("[RECORD] Playing stopped.")
    }

    /**
     * No subscription is disposed here; only the flags change and PlaybackPaused is emitted.
     */
    override fun pause() {
        playing = false
        paused = true
        actionSubject.b(PlaybackPaused)
    }

    override fun play() {
        paused = false
        playing = true
        actionSubject.b(PlaybackResumed)
    }

    /**
     * The subscription goes into the base class's compositeDisposable, so reset is the only method
     * here that clears it.
     */
    override fun createPlaybackSubscription() {
        compositeDisposable.b(
            androidx.work.f0_2.h0(
                rxEvents.playbackCommands.m(hp.f_2.b).h(oo.b_2.a()),
                RecorderFunctions(5),
                PresenterFunctions(this, 2),
                2,
            )
        )
    }

    override fun recordTouch(view: View, event: MotionEvent) {
        // Each pointer in the event becomes its own ActionEvent, tagged with its index i.
        for (i in 0 until event.pointerCount) {
            event.actionIndex
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val rawX = event.getX(i)
            val rawY = event.getY(i)
            // The local point is converted to polar form so the view's rotation can be added to
            // the angle. For example, (10, 0) with a rotation of 90 gives angle 90 and distance
            // 10, which maps to (0, 10) before the screen offset is added.
            val degrees = Math.toDegrees(Math.atan2(rawY.toDouble(), rawX.toDouble()))
            u3.t0_2.a
            // Rotate the local point by the view's rotation and move it to screen coordinates
            val angle = degrees + view.rotation
            val dist = PointF.length(rawX, rawY).toDouble()
            val absX = (Math.cos(Math.toRadians(angle)) * dist).toFloat() + location[0]
            val absY = (Math.sin(Math.toRadians(angle)) * dist).toFloat() + location[1]
            // Masking with 0xff removes the pointer index bits, so a pointer-down for pointer 1
            // (0x105) becomes 5.
            val shouldEmit = event.action and 0xff
            val timestamp = SystemClock.elapsedRealtime()
            val eventToSend = ActionEvent(absX, absY, timestamp, shouldEmit, i)
            touchSubject.b(eventToSend)
        }
    }

    /**
     * Every disposable group is cleared, and the settings are replaced with a fresh
     * RecordSettings, discarding all recorded action sets.
     */
    override fun reset() {
        compositeDisposable.d()
        tickDisposables.d()
        recordDisposables.d()
        bufferDisposables.d()
        recordSettingsProvider.settings = RecordSettings()
        playDisposables.d()
    }

    override fun observeSettings() {
        compositeDisposable.b(
            androidx.work.f0_2.h0(
                rxEvents.settingsChanged.m(hp.f_2.b),
                RecorderFunctions(4),
                PresenterFunctions(this, 1),
                2,
            )
        )
    }

    /**
     * This synthetic event has no position and carries only the event type and the current time.
     */
    override fun recordEvent(event: EventType) {
        val type = event.type
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val pendingEvent = ActionEvent(0f, 0f, elapsedRealtime, type, 16, 0)
        touchSubject.b(pendingEvent)
    }

    override fun isEmpty2(): Boolean = recordSettingsProvider.settings.actionSets.isEmpty()

    /**
     * Old sets are cleared and the previous buffer is disposed first, so only one recording stream
     * feeds the settings.
     */
    override fun startRecording() {
        recordSettingsProvider.settings.actionSets.clear()
        bufferDisposables.d()
        // The BUFFER strategy keeps every touch when the downstream falls behind instead of
        // dropping it.
        val flow: no.c_2 = touchSubject.o(no.a_2.BUFFER)
        val chunks = dn.d_2(
            null,
            FunctionAdapter(RecorderFunctions(6), 19),
            dn.c_2.AFTER,
            to.a_2(),
        ).e(flow)
        val recorded = wo.f_2(chunks, ConsumerAdapter(PresenterFunctions(this, 3), 8))
        val unit = TimeUnit.MILLISECONDS
        val computation = hp.f_2.a
        to.d_2.a(unit, "unit is null")
        to.d_2.a(computation, "scheduler is null")
        // The 50 ms step runs on the computation scheduler, between the two presenter callbacks.
        val sampled = wo.c_2(recorded, Math.max(0L, 50L), computation)
        val saved = wo.f_2(sampled, ConsumerAdapter(PresenterFunctions(this, 4), 9))
        val io = hp.f_2.b
        to.d_2.a(io, "scheduler is null")
        val subscribed = wo.f0_2(saved, io)
        val bufferSize = no.c_2.b
        to.d_2.b(bufferSize, "bufferSize")
        val observed = wo.l(subscribed, io, bufferSize, 1)
        bufferDisposables.b(
            androidx.work.f0_2.d0(
                observed,
                RecorderFunctions(7),
                gp.a_2.f,
                SubscriptionCallbacks(29),
            )
        )

        if (!lr.d_2.g().e.g()) {
            // Without premium the recording is stopped after 30 seconds
            to.d_2.a(TimeUnit.SECONDS, "unit is null")
            to.d_2.a(computation, "scheduler is null")
            // This timer is held in tickDisposables, so stopRecording and reset cancel it before
            // it fires.
            tickDisposables.b(
                androidx.work.f0_2.h0(
                    xo.j0_2(Math.max(30L, 0L), computation)
                        .m(io)
                        .i(oo.b_2.a(), bufferSize),
                    RecorderFunctions(8),
                    PresenterFunctions(this, 5),
                    2,
                )
            )
        }
        actionSubject.b(RecordingStarted)
        rv.d_2.a.a("[RECORD] Recording started.")
        val type = EventType.NONE.type
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The NONE marker gives the stream an initial event stamped at the moment recording
        // starts.
        touchSubject.b(ActionEvent(0f, 0f, elapsedRealtime, type, 0))
    }

    override fun getActionSubject(): ip.b_2<Any> = actionSubject

    override fun stopRecording() {
        val type = EventType.NONE.type
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val finalEvent = ActionEvent(0f, 0f, elapsedRealtime, type, 0)
        // The closing set is added straight to the settings rather than through touchSubject,
        // before the buffer stream is disposed.
        val finalActionSet = ActionSet(28, 0L, androidx.room.o0_2.G(finalEvent))
        recordSettingsProvider.settings.actionSets.add(finalActionSet)
        bufferDisposables.d()
        tickDisposables.d()
        // Recording stop also clears the countdown group but leaves the playback pipeline in
        // recordDisposables untouched.
        playDisposables.d()
        actionSubject.b(RecordingStopped)
        rv.d_2.a.a("[RECORD] Recording stopped.")
    }
}

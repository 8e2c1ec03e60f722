/*
 * Drives playback of the current combination of recordings and publishes its lifecycle on
 * stateRelay. startPlayback validates the combination, then builds two background pipelines: an
 * optional per-second countdown that works on a shared AtomicLong of remaining time, and the
 * playback stream whose steps come from PlaybackStepMapper and repeat with a delay between rounds.
 * Both are held in DisposableBags so stop and release can cancel them, while pause and resume only
 * flip the playing and paused flags and emit states, leaving the subscriptions running.
 * observeEvents must be called before eventStream items reach the presenter on the main thread.
 */
package app.combine

import android.os.SystemClock
import base.BaseRxHandler
import checks.StreamChecks
import com.sollaren.autoclicker.database.combine.CombineSettings
import consuming.ConsumerAdapter
import disposables.DisposableBag
import emitters.EmitterSource
import errors.ErrorCallback
import events.RxEvents
import handlers.IndexedHandler
import input.EventType
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import logging.Logger
import mainthread.MainThreadScheduler
import overlay.FunctionAdapter
import app.events.ActionEvent
import app.events.HawkSettings
import schedulers.StreamSchedulers
import stream.Stream
import stream.StreamConfig
import streamops.BufferedStream
import streamops.CreatedStream
import streamops.FilteredStream
import streamops.MappedStream
import streamops.PeekStream
import subjects.EventSubject
import suppliers.ListSupplier

/**
 * The combination is read from combineSettingsProvider at each start, and appSettings decides
 * whether the countdown pipeline is built.
 */
class CombinePlaybackPresenter(
    val rxEvents: RxEvents,
    val combineSettingsProvider: CombineViewModel,
    val appSettings: HawkSettings,
) : BaseRxHandler(), PrepareCallback {

    /** Starts playing the current combination, or reports why it cannot be played. */
    override fun startPlayback() {
        // A missing combination takes precedence over an empty one. A null combination also counts
        // as empty, so it skips the first branch and reports NO_COMBINATION, while a combination
        // with no recordings reports EMPTY_COMBINATION.
        val empty = isCombinationEmpty()
        if (empty && !isCombinationMissing()) {
            stateRelay.emit(PlaybackFailure.EMPTY_COMBINATION)
            return
        }
        if (isCombinationMissing()) {
            stateRelay.emit(PlaybackFailure.NO_COMBINATION)
            return
        }
        // The flags and states are emitted before any pipeline exists, and the earlier null check
        // is what makes the !! below hold.
        playing = true
        stateRelay.emit(PlaybackStarted)
        rxEvents.playingState.emit(true)
        val combination = combineSettingsProvider.combination!!

        // The remaining time starts at the full computed duration and is shared with the countdown
        // and the step mapper, which may overwrite it while playing.
        val playCont = AtomicLong(combination.computeTotalDuration())

        val showTimer = appSettings.showRemainingTime()
        if (showTimer) {
            // Counts the remaining time down and reports it once per second.
            val ticks = Stream.interval(1L)
            // Each one-second tick passes a mapping and a presenter-backed filter before
            // RemainingTimeCallback sees it together with the shared remaining time.
            val mapped = MappedStream(ticks, FunctionAdapter(IndexedLambda(5), 29), 0)
            val filtered = FilteredStream(mapped, CallbackAdapter(PresenterCallback(this, 3), 0), 0)
            val counted = PeekStream(
                filtered,
                ConsumerAdapter(RemainingTimeCallback(playCont, 0), 27),
                StreamChecks.EMPTY_CONSUMER,
                StreamChecks.EMPTY_ACTION,
            )
            val bufferSupplier = ListSupplier.asCallable()
            StreamChecks.verifyPositive(1000, "count")
            StreamChecks.verifyPositive(1000, "skip")
            StreamChecks.requireNonNull(bufferSupplier, "bufferSupplier is null")
            val buffered: Stream = BufferedStream(counted, bufferSupplier, 0)
            // The countdown runs and is observed on the background scheduler, and its disposable
            // sits in countdownDisposables so stop cancels it.
            val background = StreamSchedulers.background
            val disposable = androidx.work.f0_2.h0(
                buffered.subscribeOn(background).observeOn(background, StreamConfig.BUFFER_SIZE),
                null,
                IndexedHandler(28, this, playCont),
                3,
            )
            countdownDisposables.add(disposable)
        }

        // The repetition counter and the per-recording counts are shared between EmitterSource and
        // the step mapper. lastSync starts at now, so the first re-estimate in PlaybackTickAction
        // waits three minutes.
        val repetitions = Ref.IntRef()
        val repetitionCounts = HashMap<Int, Int>()
        val lastSync = Ref.LongRef()
        lastSync.element = SystemClock.elapsedRealtime()
        val source = EmitterSource(2, repetitions, combination)
        val created: Stream = CreatedStream(source, 0)
        val background = StreamSchedulers.background
        val scheduled = created.subscribeOn(background).observeOn(background, 1)
        val stepMapper = PlaybackStepMapper(this, repetitionCounts, showTimer, lastSync, playCont, combination, repetitions)
        // Every emitted item is flat-mapped into playback steps by PlaybackStepMapper, which
        // carries the shared counters and timer state.
        val steps = scheduled.flatMap(FunctionAdapter(stepMapper, 24))
        val delay = combination.timeBetweenRepeat
        // A repeat count of 0 means playing (practically) without end.
        val retryCount = if (combination.repeatCount == 0L) 999999999L else combination.repeatCount
        // The steps are delayed by timeBetweenRepeat and the chain is resubscribed retryCount
        // times; for example, a repeatCount of 3 passes 3 to repeat unchanged.
        val playDisposable = androidx.work.f0_2.f0(
            steps.delay(delay)
                .repeat(retryCount)
                .subscribeOn(background)
                .observeOn(background, StreamConfig.BUFFER_SIZE),
            PresenterCallback(this, 1),
            ErrorCallback(this, 7),
            IndexedLambda(7),
        )
        // It is kept apart from countdownDisposables so that both can be cleared on stop while the
        // event subscription survives.
        playbackDisposables.add(playDisposable)
    }

    /**
     * Unlike stop, release also drops the observeEvents subscription held in disposables, and it
     * emits no state.
     */
    override fun release() {
        disposables.clear()
        playbackDisposables.clear()
        tickDisposables.clear()
        countdownDisposables.clear()
    }

    /**
     * Coordinates are zero, and the timestamp uses elapsedRealtime, the same clock as lastSync.
     */
    override fun onEvent(event: EventType) {
        val type = event.type
        val eventTime = SystemClock.elapsedRealtime()
        val actionEvent = ActionEvent(0.0f, 0.0f, eventTime, type)
        clickRelay.emit(actionEvent)
    }

    /**
     * Only the flags change; the playback subscriptions keep running, and the action sets they
     * produce are dropped while playing is false.
     */
    override fun pause() {
        paused = true
        playing = false
        stateRelay.emit(PlaybackPaused)
    }

    override fun resume() {
        paused = false
        playing = true
        stateRelay.emit(PlaybackResumed)
    }

    /**
     * Unlike pause, stop disposes both the playback and the countdown subscriptions. It resets
     * paused so that a later start begins unpaused.
     */
    override fun stop() {
        paused = false
        playing = false
        rxEvents.playingState.emit(false)
        playbackDisposables.clear()
        countdownDisposables.clear()
        stateRelay.emit(PlaybackStopped)
        Logger.tree.log("[COMBINE] Playing stopped.")
    }

    override fun states(): EventSubject<Any> {
        return stateRelay
    }

    override fun observeEvents() {
        // Events are delivered on the main thread, and the disposable is cleared only by release.
        val disposable = androidx.work.f0_2.h0(
            rxEvents.eventStream
                .subscribeOn(StreamSchedulers.background)
                .deliverOn(MainThreadScheduler.get()),
            IndexedLambda(6),
            PresenterCallback(this, 2),
            2,
        )
        disposables.add(disposable)
    }

    /**
     * Both a null combination and null recordings count as empty.
     */
    override fun isCombinationEmpty(): Boolean =
        combineSettingsProvider.combination?.recordings?.isEmpty() ?: true

    override fun currentCombination(): CombineSettings? {
        return combineSettingsProvider.combination
    }

    override fun isCombinationMissing(): Boolean {
        return combineSettingsProvider.combination == null
    }

    /**
     * Typed Any because it carries PlaybackFailure values as well as the state objects.
     */
    val stateRelay = EventSubject<Any>()
    val clickRelay = EventSubject<Any>()

    init {
        // Observer list of a subject whose instance is not kept.
        AtomicReference(EventSubject.EMPTY)
    }

    var paused: Boolean = false
    /**
     * PlaybackTickAction reads this before forwarding each action set.
     */
    var playing: Boolean = false

    val tickDisposables = DisposableBag()
    val playbackDisposables = DisposableBag()
    val countdownDisposables = DisposableBag()
}

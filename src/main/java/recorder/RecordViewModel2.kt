/*
 * Records touch gestures into action sets and plays them back as RxJava pipelines, reporting each
 * state change to the UI through a PublishSubject of ViewModelEvents. Input from onTouch,
 * addTouchEvent and the start and stop markers flows through eventsPublisher into
 * startRecordingPipeline, which groups the events into ActionSets, stores them in the shared
 * RecordSettings and publishes them on RxEvents. startPlayback reads the same settings, recomputes
 * the gaps between sets, replays each set after its delay and repeats the pass. pausePlayback and
 * resumePlayback only flip flags that the playback thread polls. Three CompositeDisposables keep
 * recording, playback and the time-limit watcher apart so that each can be cancelled on its own.
 */
package recorder

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.events.ActionEvent
import app.events.ActionSet
import com.sollaren.autoclicker.base.BaseViewModel
import com.sollaren.autoclicker.base.ViewModelEvent
import com.sollaren.autoclicker.database.record.RecordSettings
import app.bus.RxEvents
import com.telriro.premiumhelper.PremiumHelper
import hu.akarnokd.rxjava3.operators.FlowableTransformers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.AppLogger
import java.util.concurrent.TimeUnit
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import common.EventType as RecordEventType
class RecordViewModel2(
    private val rxEvents: RxEvents,
    private val recordSettingsProvider: RecordSettingsProvider,

    ) : BaseViewModel(), RecordViewModelActions {


    /**
     * UI-facing event stream: every state change, such as RecordStarted, PlayPaused or
     * LimitReached, is pushed here and read through getEvents.
     */
    private var _events: PublishSubject<ViewModelEvent> = PublishSubject.create()
    /**
     * Raw touch and marker events; only the subscription made in startRecordingPipeline consumes
     * them.
     */
    private var eventsPublisher: PublishSubject<ActionEvent> = PublishSubject.create()

    /**
     * Holds the recording pipeline subscription; it is cleared when a recording starts or stops,
     * and in reset.
     */
    private var repeatDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the playback subscription, which stopPlayback and reset dispose to end playback even
     * in the middle of a pass.
     */
    private var playingDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the 30-second limit timer; stopRecording clears it, so a recording that is already
     * stopped is not stopped again when the timer fires.
     */
    private val watcherDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Gates saveActionSet: action sets are published during playback only while this is true.
     */
    private var playing = false
    private var lifecycleOwner: PublishSubject<Any> = PublishSubject.create()

    private fun subscribeToWatcher() {
        // Fires once after 30 seconds, reports LimitReached and then ends the recording through
        // stopRecording, which also disposes this timer.
        Observable.timer(30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { AppLogger.error("[RECORD] [ERROR] (subscribeToWatcher). ${it.toString()} ${it.message}") },
                onNext = {
                    getEvents().onNext(LimitReached)
                    stopRecording()
                    AppLogger.debug("[RECORD] Limit reached.")
                }
            ).addTo(watcherDisposables)
    }

    /**
     * Emits SettingsLoaded on the main thread for each settings notification from RxEvents; the
     * Disposable is returned to the caller rather than added to a container here.
     */
    private fun listenToRecordSettingsLoad() =
        rxEvents.observeRecordSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { AppLogger.error("[RECORD] [ERROR] (listenToRecordSettingsLoad). ${it.toString()} ${it.message}") },
                onNext = {
                    getEvents().onNext(SettingsLoaded)
                }
            )


    /**
     * Needs at least one set, and the first and last sets must have actions, otherwise first() or
     * last() throws; inside startPlayback's fromCallable such an exception reaches
     * handlePlaybackError. The list is changed in place and returned.
     */
    private fun prepareActionSets(it: RecordSettings): MutableList<ActionSet> {
        val actionSets = it.actionSets as MutableList
        val firstActionSet = actionSets.first().actions.first().time
        val lastActionSet = actionSets.last().actions.last().time
        val delayBetween = it.timeBetweenRepeat
        val playbackSpeed = recordSettingsProvider.settings.playbackSpeed

        var preventNextActionSetToStartTooEarly = 0L

        // each set's break is the time elapsed since the previous set started
        for (actionSet in actionSets) {
            // Example: set times 1000, 1500 and 2300 give breakBefore 500 for the second set and
            // 800 for the third; the first set keeps its existing breakBefore, and so does any set
            // that follows one whose time is 0.
            if (preventNextActionSetToStartTooEarly != 0L) {
                actionSet.breakBefore = actionSet.time - preventNextActionSetToStartTooEarly
            }
            preventNextActionSetToStartTooEarly = actionSet.time
        }
        return actionSets
    }

    private fun fromList(actionSets: MutableList<ActionSet>) =
        Observable.fromIterable(actionSets)

    /**
     * After a full pass, waits for the first set's duration before the repeat delay applies.
     */
    private fun timerForFirstAction(it: MutableList<ActionSet>) =
        Single.just(it).delay(it.first().duration, TimeUnit.MILLISECONDS)

    /**
     * Sets the same flags as pausePlayback but emits no event and leaves the background service
     * running.
     */
    private fun handlePlaybackError(it: Throwable) {
        AppLogger.error("[RECORD] Error in playing subscription. ${it.toString()} ${it.message}")
        it.printStackTrace()
        isStopped = true
        playing = false
    }

    /**
     * Runs only after every repeat has finished; stopPlayback resets the flags, stops the
     * background service and emits PlayStopped before RxEvents is notified that playback is
     * complete.
     */
    private fun onPlaybackComplete() {
        stopPlayback()
        rxEvents.notifyPlaybackComplete()
    }

    private fun logPlaybackNext(it: MutableList<ActionSet>) {
        AppLogger.debug("[ClickService] [RECORD] onNext: ${it.size}")
    }

    private fun scheduleActionSet(it: ActionSet): Observable<ActionSet> {
        val breakBefore = it.breakBefore
        val duration = it.duration
        // Example: breakBefore 800, duration 200 and speed 2 give a 300 ms delay; a break shorter
        // than the duration gives 0 instead of a negative delay.
        val toLong = max(0L, ((breakBefore - duration) / recordSettingsProvider.settings.playbackSpeed).toLong())
        return Observable.fromCallable { it }.delay(toLong, TimeUnit.MILLISECONDS)
    }

    /**
     * Pause flag read by waitWhilePaused on the playback thread; pausePlayback and
     * handlePlaybackError set it, while startPlayback, resumePlayback and stopPlayback clear it.
     */
    private var isStopped = false

    // blocks the playback thread for as long as playback is paused
    private fun waitWhilePaused(it: ActionSet): ActionSet {
        // Polls every 300 ms; an interrupt or any other exception ends the wait early, and the set
        // is passed on as if playback had resumed.
        try {
            AppLogger.debug("[ClickService] is stopped: $isStopped")
            while (isStopped) {
                Thread.sleep(300)
            }
        } catch (e: Exception) {
        }
        return it
    }

    private fun saveActionSet(it: ActionSet) {
        // Skips publishing while paused or stopped; otherwise it stamps the current playback speed
        // on the set before publishing it.
        if(playing) {
            it.playbackSpeed = recordSettingsProvider.settings.playbackSpeed
            rxEvents.publishActionSet(it)
        }
    }

    /**
     * Starting a recording discards the previously stored action sets and any earlier recording
     * subscription.
     */
    private fun startRecordingPipeline() {
        (recordSettingsProvider.settings.actionSets as MutableList).clear()
        repeatDisposables.clear()
        eventsPublisher
            .toFlowable(BackpressureStrategy.BUFFER)
            .compose(FlowableTransformers.bufferUntil { isRecognizedEvent(it) })
            .doOnNext { onTouchBatchStarted(null) }
            .doOnNext { buildActionSet(it) }
            .delay(50, TimeUnit.MILLISECONDS)
            // Subscribed at once (no subscribeOn): the subject drops what comes before, such as the start marker.
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onRecordingError(it) },
                onNext = { onRecordingComplete(it) }
            )
            .addTo(repeatDisposables)
    }

    /**
     * Closes a batch on type 1 or on any type listed in RecordEventType; the closing event becomes
     * the last item of that batch.
     */
    private fun isRecognizedEvent(it: ActionEvent) =
        (it.type == 1 || RecordEventType.values().any { eventType -> eventType.type == it.type })

    /**
     * Called once per closed batch to emit ActionBatch before the set is built.
     */
    private fun onTouchBatchStarted(it: ActionEvent?) {
        getEvents().onNext(ActionBatch)
    }

    private fun buildActionSet(it: MutableList<ActionEvent>?) {
        // A set's duration is the span from its first to its last event, so events at 1000, 1120
        // and 1250 give 250. The set is published and stored synchronously, before the pipeline's
        // 50 ms delay.
        val actionsTime = it!!.last().time - it!!.first().time
        val actionSet = ActionSet(it!!, actionsTime)
        rxEvents.publishActionSet(actionSet)
        (recordSettingsProvider.settings.actionSets as MutableList).add(actionSet)
    }

    private fun onRecordingError(it: Throwable) {
        AppLogger.error("[RECORD] [ERROR] (subscribeToRecording) ${it.toString()} ${it.message}")
        it.printStackTrace()
    }

    private fun onRecordingComplete(it: MutableList<ActionEvent>?) {
    }

    override fun startPlayback() {
        // An empty recording only emits RecordEmpty; the flags and the background service are left
        // untouched.
        if(recordSettingsProvider.settings.actionSets.isEmpty()) {
            getEvents().onNext(RecordEmpty)
            return
        } else {
            playing = true
            isStopped = false
            getEvents().onNext(PlayStarted)
        }
        recordSettingsProvider.settings.let { rs ->
            AppLogger.debug("[BackgroundService] Calling start background service from vm.")
            rxEvents.startBackgroundService()
            // Each repeat resubscribes, so breaks are recomputed from the current settings on
            // every pass. concatMap plays the sets strictly in order, each after its own delay,
            // and toList waits for the whole pass. Example: a repeatCount of 3 plays the list
            // three times and then completes.
            Observable.fromCallable { prepareActionSets(rs) }
                .observeOn(Schedulers.io(), false, 1)
                .flatMap { fromList(it) }
                .concatMap { scheduleActionSet(it) }
                .subscribeOn(Schedulers.io())
                .map { waitWhilePaused(it) }
                .doOnNext { saveActionSet(it) }
                .toList()
                .flatMap { timerForFirstAction(it) }
                .delay(rs.timeBetweenRepeat, TimeUnit.MILLISECONDS)
                // a repeat count of 0 means repeating practically forever
                .repeat(if(rs.repeatCount == 0L) 999999999 else rs.repeatCount)
                .subscribeBy(
                    onError = { handlePlaybackError(it) },
                    onComplete = { onPlaybackComplete() },
                    onNext = { logPlaybackNext(it) }
                )
                .addTo(playingDisposables)
        }

    }

    override fun reset() {
        // Cancels every subscription this class holds and replaces the settings with a fresh
        // RecordSettings, dropping all recorded sets.
        disposables.clear()
        watcherDisposables.clear()
        playingDisposables.clear()
        repeatDisposables.clear()
        recordSettingsProvider.settings = RecordSettings()
    }

    override fun pausePlayback() {
        // isStopped blocks the playback thread in waitWhilePaused, and playing set to false keeps
        // saveActionSet from publishing.
        isStopped = true
        playing = false
        getEvents().onNext(PlayPaused)
    }

    override fun resumePlayback() {
        isStopped = false
        playing = true
        getEvents().onNext(PlayResumed)
    }

    override fun stopPlayback() {
        // isStopped is cleared so that a thread waiting in waitWhilePaused can exit; the
        // subscription is then disposed.
        isStopped = false
        playing = false
        rxEvents.stopBackgroundService()
        playingDisposables.clear()
        getEvents().onNext(PlayStopped)
        AppLogger.debug("[RECORD] Playing stopped.")
    }

    override fun addTouchEvent(event: RecordEventType) {
        // Marker events carry no position and use pointer id 0, with a time from the same
        // elapsedRealtime clock as touch events, so set durations stay comparable.
        eventsPublisher.onNext(
            ActionEvent(0F, 0F, SystemClock.elapsedRealtime(), event.type, 0)
        )
    }

    override fun getEvents() =
        _events


    override fun loadRecord() {
        launch { listenToRecordSettingsLoad() }
    }

    override fun stopRecording() {
        // The NONE marker is sent before the pipeline is disposed: it closes any half-built batch,
        // whose set is built synchronously in doOnNext, so the last gesture is kept.
        eventsPublisher.onNext(ActionEvent(0F, 0F, SystemClock.elapsedRealtime(), RecordEventType.NONE.type, 0))
        repeatDisposables.clear()
        watcherDisposables.clear()
        getEvents().onNext(RecordStopped)
        AppLogger.debug("[RECORD] Recording stopped.")
    }

    override fun onTouch(view: View, motionEvent: MotionEvent) {
        for (pointerIndex in 0 until motionEvent.pointerCount) {
            val pointerId = motionEvent.getPointerId(pointerIndex)
            val location = IntArray(2)
            // Each pointer becomes a separate ActionEvent, and the view's screen position is read
            // again for each one.
            view.getLocationOnScreen(location)
            val x = motionEvent.getX(pointerIndex)
            val y = motionEvent.getY(pointerIndex)

            // convert view-local coordinates to screen coordinates
            val viewDegrees = Math.toDegrees(atan2(y.toDouble(), x.toDouble())) + view.rotation
            val viewRadius = PointF.length(x, y)
            val xScreen = (viewRadius * cos(Math.toRadians(viewDegrees))).toFloat() + location[0]
            val yScreen = (viewRadius * sin(Math.toRadians(viewDegrees))).toFloat() + location[1]
            // Masking the action with 0xff removes the pointer index bits, so every pointer of one
            // MotionEvent gets the same type.
            eventsPublisher.onNext(
                ActionEvent(xScreen, yScreen, SystemClock.elapsedRealtime(), motionEvent.action and 0xff, pointerId)
            )
        }
    }

    override fun listenToFinishDrawing() {
        // There is no observeOn here, so DrawingFinished is emitted on the io thread instead of
        // the main thread used by the other listeners.
        rxEvents.observeDrawingFinished()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { AppLogger.error("[RECORD] [ERROR] (listenToFinishDrawing). ${it.toString()} ${it.message}") },
                onNext = {
                    AppLogger.debug("[RECORD] Drawing finished.")
                    getEvents().onNext(DrawingFinished)
                }
            ).addTo(disposables)
    }

    override fun isEmpty2(): Boolean {
        return recordSettingsProvider.settings.actionSets.isEmpty()
    }

    override fun startRecording() {
        startRecordingPipeline()
        // The 30-second watcher runs only when PremiumHelper.getInstance().e.g() returns false;
        // otherwise the recording has no time limit.
        if(!PremiumHelper.getInstance().e.g()) {
                subscribeToWatcher()
        }
        getEvents().onNext(RecordStarted)
        AppLogger.debug("[RECORD] Recording started.")
        // With nothing buffered yet, this start marker closes a batch of its own, which yields a
        // one-event set with duration 0.
        eventsPublisher.onNext(ActionEvent(0F, 0F, SystemClock.elapsedRealtime(), RecordEventType.NONE.type, 0))
    }
}

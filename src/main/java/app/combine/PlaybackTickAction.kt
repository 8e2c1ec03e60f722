/*
 * Re-estimates how much playback time the combination still needs and writes it into the
 * AtomicLong shared with the presenter's countdown, throttled through the shared lastSync time.
 * The action set is forwarded to the event bus only while the presenter is playing.
 */
package app.combine

import android.os.SystemClock
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlin.math.max
import logging.Logger
import app.events.ActionSet

/**
 * Runs for every played action set. At most every three minutes it re-estimates the
 * remaining playback time of the combination; while playing it forwards the action set.
 */
class PlaybackTickAction(
    val enabled: Boolean,
    val lastSync: Ref.LongRef,
    val totalDuration: AtomicLong,
    val combination: CombineSettings,
    val recording: RecordSettings?,
    val recordingInfo: ActionSet?,
    val repetitions: Ref.IntRef,
    val repetitionCounts: HashMap<Int, Int>,
    val presenter: CombinePlaybackPresenter,
) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val actionSet = o as ActionSet?
        if (enabled && SystemClock.elapsedRealtime() - lastSync.element > 3 * 60 * 1000L) {
            lastSync.element = SystemClock.elapsedRealtime()

            // Both the recording and its action set must be non-null whenever an estimate runs.
            val recording = this.recording!!
            val recordingInfo = this.recordingInfo!!
            val effRep = repetitions.element
            val rep = repetitionCounts[recording.hashCode()] ?: 0

            // Time still needed by the recording that is playing now.
            val currentDuration =
                android.support.v4.media.session.a_2.h(recording, recordingInfo, rep)

            val currentIndex = combination.recordings.indexOf(recording)
            // The clamp keeps subList valid. A recording that is not found gives index -1, so
            // nextIndex 0 counts every recording as still ahead.
            val nextIndex = if (currentIndex + 1 <= combination.recordings.size) {
                currentIndex + 1
            } else {
                combination.recordings.size
            }

            Logger.tree.log(
                "Currenty playing: ${recording.name} ${recording.timeBetweenRepeat} ${recording.playbackSpeed} ------- Index of next recording: $nextIndex recordingRepetition: $rep combinationRepetition: $effRep"
            )

            val subList = combination
                .copy(recordings = combination.recordings.subList(nextIndex, combination.recordings.size))
            val newRecording = combination.copy()

            val nextDurationWithoutRepetition = subList.computeTotalDuration()
            // For example, repeatCount 3 with effRep 1 leaves 2 full rounds. A repeatCount of 0
            // counts as 1, and the result never drops below 0.
            val totalRepCount = max(0L, max(1L, combination.repeatCount) - effRep)
            val missingDuration = newRecording.computeTotalDuration()
            val nextDuration =
                (missingDuration * (totalRepCount)) + nextDurationWithoutRepetition

            // The estimate is the remaining full rounds times one round's duration, plus the
            // recordings after the current one, plus what the current recording still needs.
            val nextCombinationDuration = nextDuration + currentDuration

            totalDuration.set(nextCombinationDuration.toLong())
        }

        // When the presenter is not playing the action set is dropped, though the estimate above
        // may still run.
        if (presenter.playing) {
            val events = presenter.rxEvents
            events.sendActionSet(actionSet!!)
        }
        return Unit
    }
}

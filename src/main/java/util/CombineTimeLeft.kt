package util

import app.events.ActionSet
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import kotlin.math.max

/**
 * Time-left estimate of a combination (missing in the tree; the formula is PlaybackTickAction's):
 * what is left of the recording playing now, plus the recordings after it, plus the whole passes
 * still to come. passesStarted counts the passes begun, recordingRuns the runs of this recording.
 */
fun ActionPlayer.calculateTimeLeft(combination: CombineSettings, recording: RecordSettings, actionSet: ActionSet,
                                   passesStarted: Int, recordingRuns: Int): Long {
    val currentDuration = calculateRemainingTime(recording, actionSet, recordingRuns)
    val currentIndex = combination.recordings.indexOf(recording)
    val nextIndex = if (currentIndex + 1 <= combination.recordings.size) currentIndex + 1 else combination.recordings.size
    val following = combination.copy(recordings = combination.recordings.subList(nextIndex, combination.recordings.size))
    val passesLeft = max(0L, max(1L, combination.repeatCount) - passesStarted)
    return combination.computeTotalDuration() * passesLeft + following.computeTotalDuration() + currentDuration
}

package util

import app.events.ActionSet
import com.sollaren.autoclicker.database.record.RecordSettings
import kotlin.math.max

/**
 * Time-left estimate of a record playback (missing in the tree; RecordViewModel re-estimates with it
 * every 3 minutes): what is left of the current run from the set playing now, plus the runs still to
 * come, each with its pause. runsStarted counts the runs begun so far, this one included.
 */
object ActionPlayer {
    fun calculateRemainingTime(settings: RecordSettings, actionSet: ActionSet, runsStarted: Int): Long {
        if (settings.repeatCount == 0L) return 0L
        val first = settings.actionSets.first().time
        val last = settings.actionSets.last().time
        val singleRun = (last - first) / settings.playbackSpeed
        val leftOfRun = (last - actionSet.time) / settings.playbackSpeed
        val runsLeft = max(0L, settings.repeatCount - runsStarted)
        return (leftOfRun + runsLeft * singleRun + (runsLeft + 1) * settings.timeBetweenRepeat).toLong()
    }
}

/*
 * Stores one recording as a Room row in record_settings, keyed by its name. The row holds the
 * action sets and the repeat, pause, orientation and speed settings, and estimates total playback
 * time from the first and last action timestamps.
 */
package com.sollaren.autoclicker.database.record

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.events.ActionSet
import java.io.Serializable

@Entity(tableName = "record_settings")
data class RecordSettings(
    @PrimaryKey
    var name: String = "Unsaved",
    @ColumnInfo(name = "actionSets")
    var actionSets: List<ActionSet> = arrayListOf(),
    var updated: Long = System.currentTimeMillis(),
    var timeBetweenRepeat: Long = 1000L,
    var orientation: Int = 1,
    var repeatCount: Long = 1L,
    var playbackSpeed: Double = 1.0
) : Serializable {
    // Span from the first to the last recorded action, scaled by playback speed, over all repeats
    val totalDuration: Long
        get() {
            // Zero repeats means nothing plays, so the estimate is zero whatever actions are
            // recorded.
            if (repeatCount == 0L) return 0L
            val first = actionSets.firstOrNull()?.actions?.firstOrNull()?.time ?: 0L
            val last = actionSets.lastOrNull()?.actions?.lastOrNull()?.time ?: 0L
            val singleRun = (last - first) / playbackSpeed
            val totalRuns = repeatCount
            // One pause is added per run. For example, first action at 1000, last at 5000, speed
            // 2.0, 3 repeats and a 1000 pause give 2000 * 3 + 3 * 1000 = 9000.
            return (singleRun * totalRuns + totalRuns * timeBetweenRepeat).toLong()
        }
}

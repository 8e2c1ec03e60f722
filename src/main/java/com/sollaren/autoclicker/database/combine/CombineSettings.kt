/*
 * Room entity for combine_settings: a named, Serializable playlist of recordings, stored as JSON
 * text, played repeatCount times with a delay and an orientation.
 */
package com.sollaren.autoclicker.database.combine

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sollaren.autoclicker.database.record.RecordSettings
import java.io.Serializable

@Entity(tableName = "combine_settings")
data class CombineSettings(
    @field:NonNull @PrimaryKey var name: String,
    var recordings: MutableList<RecordSettings?>,
    var updated: Long,
    var timeBetweenRepeat: Long,
    var orientation: Int,
    var repeatCount: Long
) : Serializable {
    /**
     * Sums each recording's totalDuration, multiplies the sum by repeatCount, and adds one
     * timeBetweenRepeat per repeat. For example, durations 1000 and 500 with 3 repeats and a 200
     * gap give 4500 + 600 = 5100. A null recording throws.
     */
    fun computeTotalDuration(): Long {
        if (repeatCount == 0L) {
            return 0
        }
        var total = 0
        for (recording in recordings) {
            total += recording!!.totalDuration.toInt()
        }
        return total * repeatCount + repeatCount * timeBetweenRepeat
    }
}

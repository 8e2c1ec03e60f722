/*
 * Groups a mutable list of events with timing fields and a playback speed, and reports whether any
 * event has type 2.
 */
package app.recorder

import android.os.SystemClock
import json.JsonKey
import java.io.Serializable

data class ActionSet(
    @JsonKey("a") val actions: MutableList<ActionEvent>,
    @JsonKey("b") var duration: Long = 0L,
    @JsonKey("c") val time: Long = SystemClock.elapsedRealtime(),
    @JsonKey("d") var breakBefore: Long = 0L,
    @JsonKey("e") var playbackSpeed: Double = 1.0,
) : Serializable {

    fun hasRecordActions(): Boolean = !hasNoRecordActions()

    fun hasNoRecordActions(): Boolean {
        if (actions.isEmpty()) return true
        // The loop stops at the first type 2: types [0, 1, 2] give false, while [0, 1] or an empty
        // list give true.
        for (action in actions) if (action.type == 2) return false
        return true
    }

}

/*
 * Holds one event's coordinates, type and pointer index; time defaults to
 * SystemClock.elapsedRealtime() when the event is built.
 */
package app.recorder

import android.os.SystemClock
import json.JsonKey
import java.io.Serializable

data class ActionEvent(
    @JsonKey("a") var x: Float,
    @JsonKey("b") var y: Float,
    @JsonKey("c") val time: Long = SystemClock.elapsedRealtime(),
    @JsonKey("d") val type: Int,
    @JsonKey("e") val pointerIndex: Int = 0,
) : Action(), Serializable

package app.events

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Equality and hash include timestamp, so two sets with the same actions built at different
 * moments compare unequal.
 */
public class ActionSet(actions: List<ActionEvent>, duration: Long = 0) : Serializable {

    @SerializedName("a")
    val actions = actions

    @SerializedName("b")
    var duration: Long = duration

    /**
     * Captured once at construction from the monotonic clock since boot, so it is unaffected by
     * wall-clock changes.
     */
    @SerializedName("c")
    val timestamp = android.os.SystemClock.elapsedRealtime()

    /** The record engines' name for timestamp. */
    val time: Long get() = timestamp

    @SerializedName("d")
    var breakBefore: Long = 0L

    @SerializedName("e")
    var playbackSpeed: Double = 1.0

    override fun toString(): String {
        return "ActionSet(actions=$actions, duration=$duration, time=$timestamp, breakBefore=$breakBefore, playbackSpeed=$playbackSpeed)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSet) return false

        if (actions != other.actions) return false
        if (duration != other.duration) return false
        if (timestamp != other.timestamp) return false
        if (breakBefore != other.breakBefore) return false
        // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
        // Double.hashCode below.
        if (playbackSpeed.compareTo(other.playbackSpeed) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actions.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + breakBefore.hashCode()
        result = 31 * result + playbackSpeed.hashCode()
        return result
    }

    /**
     * True for an empty list as well as when no action has type 2.
     */
    fun hasNoTypeTwoAction(): Boolean {
        if (actions.isEmpty()) return true
        return actions.any { it.type == 2 }.not()
    }
}

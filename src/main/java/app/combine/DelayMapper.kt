package app.combine

import app.callable.ActionSetSource
import app.events.ActionSet
import com.sollaren.autoclicker.database.record.RecordSettings

class DelayMapper(
    val rs: RecordSettings,
    val tag: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (tag) {
        0 -> {
            // delays the action set by its break, scaled by the playback speed
            val actionSet = value as ActionSet
            val log = rv.d_2.a
            val sb = StringBuilder()
            sb.append("Currently playing delay (")
            sb.append(rs.name)
            sb.append("): ")
            // The wait is the break minus the duration, divided by the speed and clamped at zero.
            // For example, break 1500, duration 500 and speed 2.0 give 500.
            sb.append(maxOf(0L, ((actionSet.breakBefore - actionSet.duration) / rs.playbackSpeed).toLong()))
            log.a(sb.toString())
            xo.u_2(ActionSetSource(actionSet, 3))
                .d(maxOf(0L, ((actionSet.breakBefore - actionSet.duration) / rs.playbackSpeed).toLong()))
        }
        1 -> {
            // delays the list by the duration of its last action set
            val list = value as List<*>
            // The list must not be empty, because last() throws on an empty list.
            no.n_2.e(list)
                .a(((list.last() as ActionSet).duration / rs.playbackSpeed).toLong())
        }
        2 -> {
            // logs the recording being played
            value as List<*>
            val log = rv.d_2.a
            val sb = StringBuilder()
            sb.append("Currently playing: ")
            sb.append(rs.name)
            sb.append(" repeat: ")
            sb.append(rs.repeatCount)
            log.a(sb.toString())
            Unit
        }
        else -> {
            // delays the list by the break and duration of its last action set
            val list = value as List<*>
            val single = no.n_2.e(list)
            val last = list.last() as ActionSet
            // Unlike tag 1, this waits for the break plus the duration, with no clamp. For
            // example, break 200, duration 600 and speed 0.5 give 1600.
            single.a(
                (((last.breakBefore + last.duration) / rs.playbackSpeed)).toLong()
            )
        }
    }
}

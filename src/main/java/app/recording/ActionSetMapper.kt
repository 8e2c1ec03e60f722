/*
 * Turns one recorded ActionSet into a timed stream for playback. The set is wrapped in a callable
 * source, and each emission goes to an ActionEventDispatcher. That dispatcher shares the
 * presenter's timing state: the start time, the atomic time left, the settings, the forced result
 * and the time-left flag. The stream is then cut to a wait derived from the set's duration and the
 * playback speed.
 */
package app.recording

import callables.DataCallables
import com.sollaren.autoclicker.database.record.RecordSettings
import consumers.ConsumerAdapter
import handlers.ActionEventDispatcher
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import app.events.ActionSet

class ActionSetMapper(
    val presenter: RecordingPresenter,
    val timeNeverExpires: Boolean,
    val startTime: Ref.LongRef,
    val timeLeftAtom: AtomicLong,
    val totalDurationMs: RecordSettings,
    val forcedResult: kotlin.jvm.internal.x_2,
) : bq.l {
    /**
     * The wait is computed as (duration + breakBefore) / playbackSpeed and clamped at zero. For
     * example, 800 + 200 at speed 2.0 gives 500 ms, and a negative result becomes 0.
     */
    override fun invoke(input: Any?): Any? {
        val actionSet = input as ActionSet
        val source = xo.u_2(DataCallables(actionSet, 3))
        val owner = presenter
        // The dispatcher receives the same startTime and timeLeftAtom objects as the presenter's
        // countdown, so changes to them are visible on both sides.
        val dispatcher = ActionEventDispatcher(
            timeNeverExpires,
            startTime,
            timeLeftAtom,
            totalDurationMs,
            actionSet,
            forcedResult,
            owner
        )
        val events: no.g_2 = xo.n_2(source, ConsumerAdapter(dispatcher, 7), to.d_2.c, to.d_2.b)
        // Wait for the set's duration and break, scaled by the playback speed
        return events.d(
            Math.max(
                0L,
                ((actionSet.duration + actionSet.breakBefore) /
                        owner.recordSettingsProvider.settings.playbackSpeed).toLong(),
            )
        )
    }
}

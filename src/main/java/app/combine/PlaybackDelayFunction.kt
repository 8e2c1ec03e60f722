/*
 * For each ActionSet of a recording, builds a stream from the set and attaches an
 * ActionSetPlaybackConsumer. The consumer is given the shared tracking holders, the player and the
 * actions cache, and the stream is returned after d is called with a length scaled by the
 * recording's speed.
 */
package app.combine

import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import consumers.ConsumerAdapter
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import app.events.ActionSet

class PlaybackDelayFunction(
    val recordSettings: RecordSettings,
    val isTracking: Boolean,
    val lastUpdate: Ref.LongRef,
    val totalTime: AtomicLong,
    val combineSettings: CombineSettings,
    val progress: kotlin.jvm.internal.x_2,
    val actionsCache: HashMap<*, *>,
    val player: CombinePlayer
) : Function1<Any?, Any?> {

    override fun invoke(actionSet: Any?): Any? {
        val currentActionSet = actionSet as ActionSet
        val source = xo.u_2(h9.y_2(currentActionSet, 3))
        val playback = ActionSetPlaybackConsumer(isTracking, lastUpdate, totalTime, combineSettings, recordSettings, currentActionSet, progress, actionsCache, player)
        val observable = xo.n_2(source, ConsumerAdapter(playback, 26), to.d_2.c, to.d_2.b)
        val delay = currentActionSet.delay
        // Duration and delay of the set, scaled by the playback speed
        val max = Math.max(0L, ((currentActionSet.duration + delay) / recordSettings.speed).toLong())
        // For example, a duration of 800 plus a delay of 200 gives 500 at speed 2.0 and 2000 at
        // speed 0.5, and a negative result is clamped to 0.
        return observable.d(max)
    }
}

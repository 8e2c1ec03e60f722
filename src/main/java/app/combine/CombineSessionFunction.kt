/*
 * Maps data for a combination's playback in one of two roles, picked by the constructor. With kind
 * 0, each RecordSettings becomes a stream. The stream starts from a PlayerCallable and is then
 * chained through ActionSetConsumer with the actions cache, PlaybackDelayFunction,
 * CombineStateFunction kind 0 and RecordSettingsMapper, before the start delay and repeat count
 * are applied. With kind 1, each emitted ActionSet may update the tracked total time and is
 * forwarded to the presenter. lastUpdate and totalTime are mutable holders owned by the caller, so
 * every function built with them shares the same values.
 */
package app.combine

import android.os.SystemClock
import callbacks.ActionSetConsumer
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import overlay.FunctionAdapter
import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import app.events.ActionSet
import app.recording.RecordingPresenter
import tasks.PlayerCallable

class CombineSessionFunction :
    Function1<Any?, Any?> {

    /**
     * 0 from the first constructor and 1 from the second, and it decides how target, payload and
     * owner are cast in invoke.
     */
    val kind: Int

    val isTracking: Boolean

    val lastUpdate: Ref.LongRef

    val totalTime: AtomicLong

    val progress: kotlin.jvm.internal.x_2

    /**
     * The CombinePlayer for kind 0 and the RecordSettings for kind 1.
     */
    val target: Any?

    val payload: Serializable

    /**
     * The CombineSettings for kind 0 and the RecordingPresenter for kind 1.
     */
    val owner: Any?

    constructor(
        player: CombinePlayer,
        actionsCache: HashMap<*, *>,
        isTracking: Boolean,
        lastUpdate: Ref.LongRef,
        totalTime: AtomicLong,
        combineSettings: CombineSettings,
        progress: kotlin.jvm.internal.x_2
    ) {
        kind = 0
        target = player
        payload = actionsCache
        this.isTracking = isTracking
        this.lastUpdate = lastUpdate
        this.totalTime = totalTime
        owner = combineSettings
        this.progress = progress
    }

    constructor(
        isTracking: Boolean,
        lastUpdate: Ref.LongRef,
        totalTime: AtomicLong,
        recordSettings: RecordSettings,
        actionSet: ActionSet,
        progress: kotlin.jvm.internal.x_2,
        presenter: RecordingPresenter
    ) {
        kind = 1
        this.isTracking = isTracking
        this.lastUpdate = lastUpdate
        this.totalTime = totalTime
        target = recordSettings
        payload = actionSet
        this.progress = progress
        owner = presenter
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val player = target as CombinePlayer
                val actionsCache = payload as HashMap<*, *>
                val combineSettings = owner as CombineSettings
                // Kind 0 expects a RecordSettings here, while kind 1 expects an ActionSet.
                val recordSettings = value as RecordSettings
                val source = xo.u_2(PlayerCallable(3, player, recordSettings))
                val cached = source.c(FunctionAdapter(ActionSetConsumer(27, actionsCache, recordSettings), 25))
                val delayed = cached.c(FunctionAdapter(PlaybackDelayFunction(recordSettings, isTracking, lastUpdate, totalTime, combineSettings, progress, actionsCache, player), 26))
                val waiting = xo.z_2(delayed, FunctionAdapter(CombineStateFunction(player, 0), 27), 0).p()
                val mapped = yo.f_2(waiting, FunctionAdapter(RecordSettingsMapper(recordSettings, 3), 28), 0)
                val startDelay = recordSettings.startDelay
                // A repeat count of 0 repeats practically without end
                mapped.a(startDelay).n().j(if (recordSettings.repeatCount == 0L) 999999999L else recordSettings.repeatCount)
            }
            else -> {
                val recordSettings = target as RecordSettings
                val actionSet = payload as ActionSet
                val presenter = owner as RecordingPresenter
                val emitted = value as ActionSet
                // Without tracking, no time is computed and the set is only forwarded.
                if (isTracking) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // The total time is recomputed at most every 180 seconds
                    if (elapsedRealtime - lastUpdate.element > 180000L) {
                        // For example, with lastUpdate at 0 and the clock at 200000 the gap
                        // exceeds 180000, so the time is stored and the total recomputed, and a
                        // call at 300000 then sees a gap of 100000 and skips.
                        lastUpdate.element = SystemClock.elapsedRealtime()
                        // Computed from the constructor's action set, not from the emitted one.
                        totalTime.set(android.support.v4.media.session.a_2.h(recordSettings, actionSet, progress.b))
                    }
                }
                // When the presenter is inactive the set is dropped, and Unit is still returned.
                if (presenter.isActive) {
                    presenter.actionListener.onActionSet(emitted)
                }
                Unit
            }
        }
    }
}

/*
 * Supplies the callbacks CombinePlayer passes into its streams, chosen by kind: 0 turns one
 * recording into a repeating stream of its action sets, 1 blocks while the player is paused, 2
 * reacts to a settings change, and any other kind handles a playback error by stopping the player
 * and logging.
 */
package app.combine

import app.action.ActionSetConsumer
import app.shortcut.SettingsStreamFunction
import app.events.ActionSet
import app.source.ObservableDelayMapper
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import overlay.FunctionAdapter

class PlaybackCallback(
    val player: CombinePlayer,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> { // builds the playback stream of one recording
            val rs = value as RecordSettings
            rv.d_2.a.a("Currently playing: " + rs.name)
            val player = player
            val delayed = xo.u_2(ObservableDelayMapper(1, player, rs))
                .c(FunctionAdapter(CallbackHandler(4), 19))
                .c(FunctionAdapter(DelayMapper(rs, 0), 20))
                .m(hp.f_2.b)
            // The pause wait runs after the delay, so an action set that is already due is still
            // held while paused.
            val played = xo.z_2(delayed, FunctionAdapter(PlaybackCallback(player, 1), 21), 0)
            val collected = xo.n_2(
                played,
                SettingsStreamFunction(ActionSetConsumer(26, player, rs), 24),
                to.d_2.c,
                to.d_2.b
            ).p()
            // Delays the collected list by its last action set's duration over the playback speed,
            // so that duration is waited out before timeBetweenRepeat is applied.
            val delayedRepeat: no.n_2 = yo.f_2(collected, FunctionAdapter(DelayMapper(rs, 1), 23), 0)
            val stream = delayedRepeat.a(rs.timeBetweenRepeat).n()
            xo.n_2(stream, SettingsStreamFunction(DelayMapper(rs, 2), 25), to.d_2.c, to.d_2.b)
                .j(if (rs.repeatCount == 0L) 999999999L else rs.repeatCount)
        }
        1 -> { // holds the action set back while playback is paused
            val player = player
            val actionSet = value as ActionSet
            try {
                rv.d_2.a.a("[ClickService] is stopped: " + player.paused)
                // Polls every 300 ms, so a resume is noticed up to 300 ms late; an interrupt or
                // any other exception ends the wait and lets the action set through.
                while (player.paused) {
                    Thread.sleep(300L)
                }
            } catch (e: Exception) {
            }
            actionSet
        }
        2 -> { // combine settings changed
            value as CombineSettings
            player.stateRelay.b(CombineStopCallback)
            Unit
        }
        else -> { // playing subscription onError
            val error = value as Throwable
            // Stops the player after an error, so no thread is left in the kind 1 wait.
            player.stop()
            val sb = StringBuilder()
            sb.append("[COMBINE] [ERROR] (startPlaying) Error in playing subscription. ")
            sb.append(" ")
            sb.append(error.message)
            sb.append(error)
            rv.d_2.a.b(sb.toString())
            error.printStackTrace()
            Unit
        }
    }
}

/*
 * Runs callbacks on a CombinePlayer, chosen by kind. Kind 0 blocks the calling thread in 300 ms
 * sleeps while the player is paused, then passes the ActionSet on. Kind 1 handles a playback error
 * by setting the player paused and not playing and logging the error, kind 2 posts
 * CombineCompleted to the player's events, and any other kind returns isPlaying.
 */
package app.combine

import com.sollaren.autoclicker.database.combine.CombineSettings
import app.events.ActionSet

class CombineStateFunction(val player: CombinePlayer, val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                val set = obj as ActionSet
                // Holds the set back while playback is paused
                try {
                    while (player.isPaused) 
                    {
                        Thread.sleep(300)
                    }
                } catch (e: InterruptedException) {
                    // The interrupt flag is restored before rethrowing, so code up the stack still
                    // sees the interrupt.
                    Thread.currentThread().interrupt()
                    throw e
                } catch (e: Exception) {
                }
                set
            }
            1 -> {
                val e = obj as Throwable
                player.isPaused = true
                player.isPlaying = false
                rv.d_2.a.b(j3.d_2.g("[COMBINE] [ERROR] (startPlaying) Error in playing subscription. ", " ", e.message, e))
                e.printStackTrace()
                Unit
            }
            2 -> {
                obj as CombineSettings
                player.events.b(CombineCompleted)
                Unit
            }
            else -> {
                obj as Int
                // The Int argument is only cast, and its value is not used.
                player.isPlaying
            }
        }
    }
}

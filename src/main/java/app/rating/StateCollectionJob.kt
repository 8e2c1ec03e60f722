package app.rating

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class StateCollectionJob(
    val kind: Int,
    val fragment: RatingFragment,
    val playIcon: ImageView?,
    val pauseIcon: ImageView?,
    val stopIcon: ImageView?,
    val muteIcon: ImageView?,
    val repeatIcon: ImageView?
) {
    /**
     * Kind 0 collects the state flow directly; any other kind restarts that collection each time
     * the lifecycle reaches STARTED.
     */
    suspend fun start() {
        if (kind == 0) {
            val model = fragment.viewModel
            val flow = model._state
            // Suspends until the flow completes or the calling coroutine is cancelled.
            flow.collect(
                PlayerStateCollector(
                    playIcon,
                    pauseIcon,
                    stopIcon,
                    muteIcon,
                    repeatIcon,
                    fragment
                )
            )
        } else {
            // Cancels the inner collection when the lifecycle drops below STARTED.
            fragment.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                StateCollectionJob(
                    0, fragment, playIcon, pauseIcon, stopIcon, muteIcon, repeatIcon
                )
                    .start()
            }
        }
    }
}

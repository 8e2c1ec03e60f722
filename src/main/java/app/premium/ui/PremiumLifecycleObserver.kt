/*
 * Hooks into the activity's lifecycle as soon as it is constructed. On creation, it starts the
 * started-state observation of state and events, while its other lifecycle callbacks do nothing.
 */
package app.premium.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class PremiumLifecycleObserver(
    val activity: ComponentActivity,
    val stateOwner: OnboardingHost,
    val viewModel: ScreenViewModel
) : DefaultLifecycleObserver {
    init {
        // A lifecycle replays earlier events to a newly added observer, so onCreate still fires if
        // the activity is already created.
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        // This coroutine runs in the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            observeWhileStarted(this@PremiumLifecycleObserver)
        }
    }
}

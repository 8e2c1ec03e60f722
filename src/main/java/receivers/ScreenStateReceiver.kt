package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.events.RecordMode
import app.recorder.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import overlay.ServiceModeController

/**
 * Registered by ClickService for screen on/off: when the screen goes off and the
 * turn_off_on_screen_off setting is on, the running mode is turned off.
 */
class ScreenStateReceiver : BroadcastReceiver(), KoinComponent {
    private val settings: Settings by inject()
    private val modeController: ServiceModeController by inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF && settings.turnOffOnScreenOff) {
            modeController.switchServiceMode(RecordMode.NONE)
        }
    }
}

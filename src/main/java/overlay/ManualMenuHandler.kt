/*
 * Routes values from several sources into one overlay controller, chosen by the type code given at
 * construction. Code 0 takes screen-state changes, 1 the add-tap/add-swipe popup, 2 the main menu
 * popup, 3 orientation and scale events, and 4 start, stop and settings messages. Any other code
 * saves the current actions. Each branch casts the value to the type it expects, so a value of the
 * wrong type makes the cast throw.
 */
package overlay

import android.content.Intent
import android.content.res.Resources
import app.events.DoubleValueEvent
import app.events.IntValueEvent
import app.ui.callbacks.StopRequest
import bus.RxEvents
import bus.ServiceStateEvent
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import com.sollaren.autoclicker.ui.main.MainActivity
import melrania.ManualStarted
import melrania.ManualStopped
import melrania.SettingsEvent
import menu.MenuEntry
import messages.RxMessage

class ManualMenuHandler(val activity: ManualTapController, val type: Int) : (Any?) -> Unit {

	override fun invoke(value: Any?) {
		when (type) {
			0 -> when (value as ScreenState) {
				DefaultState.STOPPED -> {
					activity.manualSettingsProvider.stopManual()
				}
				// Views are rescaled before the actions are read back from them, so the saved
				// positions match the new screen size.
				DefaultState.SCREEN_CHANGED -> {
					rv.d_2.a.a(
						"Screen Details: " + Resources.getSystem().displayMetrics.widthPixels + " x " + Resources.getSystem().displayMetrics.heightPixels
					)
					activity.rescaleViews()
					activity.manualSettingsProvider.saveActions(activity.getActions(false))
				}
				else -> {}
			}
			// Mode 0 adds a tap and mode 1 adds a swipe, both at default positions because the
			// coordinates are null. Other modes are ignored.
			1 -> when ((value as MenuEntry).mode) {
				0 -> activity.initNode(null, null)
				1 -> activity.addSwipeView(null, null, null, null)
			}

			2 -> when ((value as MenuEntry).mode) {
				// Actions are saved first so the settings screen opens on the current layout.
				// FLAG_ACTIVITY_NEW_TASK is needed when the context used to start it is not an
				// Activity.
				0 -> {
					activity.manualSettingsProvider.saveActions(activity.getActions(false))
					val intent =
						Intent(activity.getContext(), WidgetManualSettingsActivity::class.java)
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					activity.getContext().startActivity(intent)

				}

				1 -> {
					val intent1 = Intent(activity.getContext(), MainActivity::class.java)
					// SINGLE_TOP together with CLEAR_TOP brings an existing MainActivity to the
					// front instead of stacking another copy.
					intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
					activity.getContext().startActivity(intent1)
				}
				2 -> {
					activity.stop()
					val mainSettings: RxEvents = activity.settingsProvider
					mainSettings.commands.b(StopRequest)
				}
			}
			3 -> {
				val event = value as ServiceStateEvent
				// An IntValueEvent sets the orientation and a DoubleValueEvent sets the scale. Any
				// other event changes nothing but is still refreshed and saved.
				if (event is IntValueEvent) activity.orientation = event.value else if (event is DoubleValueEvent) activity.scale =
					event.value
				activity.refresh()
				activity.save()
			}
			4 -> {
				val message = value as RxMessage
				if (message is ManualStarted) {
					// playState 2 marks a run in progress and 0 marks idle. OverlayActionHandler
					// reads these values to choose between start and stop.
					ManualTapController.playState = 2
					activity.setupStopped()
				} else if (message is ManualStopped) {
					ManualTapController.playState = 0
					// onKeyAvailable is skipped when AITapTask is set.
					if (!activity.AITapTask) activity.onKeyAvailable()
					activity.setupStopped()
				} else if (message is SettingsEvent) {
					// Rebuilds the overlay from loaded settings: all views are cleared first, then
					// one view is added per action set.
					activity.removeAllViews()
					val settings = message.settings
					for (actionSet in settings.actionSets) {
						// Sets with no type-two action become a tap at the first action's
						// position. All other sets become a swipe from the first action to the
						// last.
						if (actionSet.hasNoTypeTwoAction()) {
							val action = actionSet.actions.first()
							activity.initNode(action.posX, action.posY)
							continue
						}
						if (!actionSet.hasNoTypeTwoAction()) {
							val action = actionSet.actions.first()
							val action2 = actionSet.actions.last()
							activity.addSwipeView(action.posX, action.posY, action2.posX, action2.posY)
						}
					}
					val rotation = settings.orientation
					val orientation = Resources.getSystem().configuration.orientation
					// The views are rescaled only when the orientation stored with the settings
					// differs from the device's current configuration.
					if (rotation != orientation) {
						activity.rescaleViews()
					}
				}
			}
			else -> activity.manualSettingsProvider.saveActions(activity.getActions(false))
		}
	}
}

/*
 * Handles the overlay's buttons, chosen by type code: 0 starts or stops a run, 1 opens the add
 * popup, 2 removes the last action view, and any other code opens the main menu. Popup choices go
 * to ManualMenuHandler with the matching code, 1 or 2, whose modes match the MenuEntry ids. A
 * button's tag is set to true while its popup is shown, and the dismiss listener receives that
 * button.
 */
package overlay

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.sollaren.autoclicker.R
import menu.MenuEntry
import popup.PopupHelper

class OverlayActionHandler(val activity: ManualTapController, val type: Int) : () -> Unit {
	override fun invoke() {
		when (type) {
			0->{
				val tapViews = activity.actionViews
				// State 0 (idle) tries to start, state 2 (running) stops, and any other state does
				// nothing.
				when (ManualTapController.playState) {
					0 -> when {
						tapViews.isEmpty() -> {
							Toast.makeText(
								activity.getContext(), activity.getContext().getString(
									R.string.warn_add_one_tap
								), Toast.LENGTH_SHORT
							).show()
						}

						// With 11 or more views a run starts only in one-finger mode. Exactly 10
						// views pass this check.
						tapViews.size > 10 && !activity.manualSettingsProvider.settingsStore.pendingSettings.oneFingerMode -> {
							Toast.makeText(
								activity.getContext(), activity.getContext().getString(
									R.string.one_finger_mode
								), Toast.LENGTH_SHORT
							)
								.show()
						}

						else -> {
							// Saves the editable actions, then builds a separate list with
							// getActions(true) for the run.
							val actions =
								activity.getActions(
									false
								)
							activity.manualSettingsProvider.saveActions(actions)
							val updatedActions =
								activity.getActions(true)
							val profileProvider =
								activity.manualSettingsProvider
							val settingsStore = profileProvider.settingsStore
							val currentSettings = settingsStore.currentSettings
							// After this assignment the pending and current settings are the same
							// object, so the new action sets are visible through both before
							// startManual runs.
							settingsStore.pendingSettings = currentSettings
							currentSettings.actionSets = updatedActions
							activity.manualSettingsProvider.startManual()
						}
					}

					2 -> activity.manualSettingsProvider.stopManual()
				}
			}
			1->{
			val settingsButton: View = activity.widgetViewBinding.addButton
			// A false or null tag means no popup is open, and the true value set below blocks a
			// second popup.
			if (settingsButton.tag == false || settingsButton.tag == null) {
				val popWindow = PopupHelper.createPopup(
					settingsButton.context,
					listOf(
						MenuEntry(
							0,
							R.drawable.ic_add,
							activity.getContext().getString(R.string.add_tap)
						),
						MenuEntry(
							1,
							R.drawable.ic_swipe,
							activity.getContext().getString(R.string.add_swipe)
						)
					),
					ManualMenuHandler(activity, 1)
				)
				// getLocationOnScreen fills the array with x then y. The popup opens at the
				// button's x and half a scaled size below its top.
				val xy = IntArray(2)
				settingsButton.getLocationOnScreen(xy)
				settingsButton.tag = true
				popWindow.setOnDismissListener(PopupDismissListener(1, settingsButton))
				popWindow.showAtLocation(
					activity.measureView,
					Gravity.NO_GRAVITY,
					xy.first(),
					xy.last() + activity.getScaledSize() / 2
				)
			}
	}
			2->{
				val lastView: ActionView? =
					activity.actionViews.lastOrNull()
				if (lastView != null) {
					// A tap owns one window view and a swipe owns three. All of them must leave
					// the window manager before the entry is dropped from the list, or they would
					// stay on screen.
					if (lastView is TapView) {
						activity.windowManager.removeViewImmediate(lastView.view)
					} else if (lastView is SwipeView) {
						activity.windowManager.removeViewImmediate(lastView.startView)
						activity.windowManager.removeViewImmediate(lastView.endView)
						activity.windowManager.removeViewImmediate(lastView.lineView)
					}
					activity.actionViews.minusAssign(lastView)
					// The controls are refreshed and stateSubject emits a fresh object to notify
					// its subscribers.
					activity.setupStopped()
					activity.stateSubject.b(Any())
				}
			}
			else->{
			// Same guarded popup as the add button, with three entries whose ids 0, 1 and 2 match
			// ManualMenuHandler's type-2 modes.
			val menuButton: View = activity.widgetViewBinding.menuButton
			if (menuButton.tag == false || menuButton.tag == null) {
				val popWindow = PopupHelper.createPopup(
					menuButton.context,
					listOf(
						MenuEntry(
							0,
							R.drawable.ic_settings,
							activity.getContext().getString(R.string.options_load_save)
						),
						MenuEntry(
							1,
							R.drawable.ic_app,
							activity.getContext().getString(R.string.show_app)
						),
						MenuEntry(
							2,
							R.drawable.ic_turn_off,
							activity.getContext().getString(R.string.turn_off)
						)
					),
					ManualMenuHandler(activity, 2)
				)
				val xy = IntArray(2)
				menuButton.getLocationOnScreen(xy)
				menuButton.tag = true
				popWindow.setOnDismissListener(PopupDismissListener(2, menuButton))
				popWindow.showAtLocation(
					activity.measureView,
					Gravity.NO_GRAVITY,
					xy.first(),
					xy.last() + activity.getScaledSize() / 2
				)
			}
	}

		}
	}
}

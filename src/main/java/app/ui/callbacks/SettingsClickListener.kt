/*
 * Handles clicks on SettingsActivity, with the action code picking one setting or screen. Codes 1
 * to 9 and the default branch flip a boolean stored through Hawk under a fixed key, then set the
 * matching switch from the stored value. Code 3 and the default branch also post an EmptyEvent on
 * the store's settingsChanges stream. Code 0 opens MoreSettingsActivity and code 10 finishes the
 * activity. Codes 11, 12 and 13 each build a radio dialog for layout orientation, playback engine
 * or layout size. Each one requires its views, preselects the current value, and wires its buttons
 * only after the dialog is shown.
 */
package app.ui.callbacks

import android.accessibilityservice.AccessibilityService
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.work.f0_2
import app.events.EmptyEvent
import app.events.HawkSettings
import app.events.MappingMode
import overlay.GestureDispatcher
import app.ui.DismissDialogListener
import app.ui.MultiActionClickListener
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.databinding.DialogLayoutBinding
import com.sollaren.autoclicker.ui.main.MoreSettingsActivity
import com.sollaren.autoclicker.ui.main.SettingsActivity
import com.orhanobut.hawk.Hawk

class SettingsClickListener(
    private val activity: SettingsActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * Each branch returns at its end, so no case runs into another. Any code outside 0 to 13
     * reaches the experimental-mode branch at the bottom.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.startActivity(Intent(activity, MoreSettingsActivity::class.java))
                return
            }
            // Toggle used by codes 1 to 9: negate the stored flag, write it back under its key,
            // then read the flag again for the switch. The switch thus shows the stored value even
            // if its own click already flipped it.
            1 -> {
                val settingsStore = activity.settingsStore
                val enabled = !HawkSettings.isVolumeUpToHide()
                // The switch below reads back through HawkSettings, so it reflects this write only
                // if that getter reads this same key.
                Hawk.put("volume_up_to_hide", enabled)
                activity.binding.volumeUpToHideSwitch.isChecked = HawkSettings.isVolumeUpToHide()
                return
            }
            2 -> {
                val settingsStore2 = activity.settingsStore
                val enabled = !HawkSettings.isNotifyWhenFinished()
                Hawk.put("notify_when_finished", enabled)
                activity.binding.notifyWhenFinishedSwitch.isChecked = HawkSettings.isNotifyWhenFinished()
                return
            }
            // Besides the toggle, this flag is announced on the settingsChanges stream of the
            // store that settingsStore holds, so subscribers to that stream are told a setting
            // changed.
            3 -> {
                val settingsStore3 = activity.settingsStore
                val enabled = !HawkSettings.isRecordingLabelInCombine()
                Hawk.put("recording_label_in_combine", enabled)
                val rxEvents = settingsStore3.store
                val emptyEvent3 = EmptyEvent()
                rxEvents.settingsChanges.post(emptyEvent3)
                activity.binding.recordingLabelInCombineSwitch.isChecked = HawkSettings.isRecordingLabelInCombine()
                return
            }
            4 -> {
                val settingsStore4 = activity.settingsStore
                val enabled = !HawkSettings.isBackgroundServiceEnabled()
                Hawk.put("background_service", enabled)
                activity.binding.backgroundServiceSwitch.isChecked = HawkSettings.isBackgroundServiceEnabled()
                return
            }
            5 -> {
                val settingsStore5 = activity.settingsStore
                val enabled = !HawkSettings.isTimeLeft()
                Hawk.put("time_left", enabled)
                activity.binding.timeLeftSwitch.isChecked = HawkSettings.isTimeLeft()
                return
            }
            6 -> {
                val settingsStore6 = activity.settingsStore
                val enabled = !HawkSettings.isTurnOffOnScreenOff()
                Hawk.put("turn_off_on_screen_off", enabled)
                activity.binding.turnOffOnScreenOffSwitch.isChecked = HawkSettings.isTurnOffOnScreenOff()
                return
            }
            7 -> {
                val settingsStore7 = activity.settingsStore
                val enabled = !HawkSettings.isRecordingPopup()
                Hawk.put("recording_popup", enabled)
                activity.binding.recordingPopupSwitch.isChecked = HawkSettings.isRecordingPopup()
                return
            }
            8 -> {
                val settingsStore8 = activity.settingsStore
                val enabled = !HawkSettings.isUseMainThread()
                Hawk.put("use_main_thread", enabled)
                activity.binding.useMainThreadSwitch.isChecked = HawkSettings.isUseMainThread()
                return
            }
            9 -> {
                val settingsStore9 = activity.settingsStore
                val enabled = !HawkSettings.isOpenModeSettingsOnSelect()
                Hawk.put("open_mode_settings_on_select", enabled)
                activity.binding.openModeSettingsOnSelectSwitch.isChecked = HawkSettings.isOpenModeSettingsOnSelect()
                return
            }
            10 -> {
                // Closes this screen without writing any setting.
                activity.finish()
                return
            }
            11 -> {
                // The current orientation is read before the view is built, so the right item can
                // be preselected after show.
                val layoutOrientation = HawkSettings.getLayoutOrientation()
                val handler = DialogShowHandler(activity, 3)
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_orientation, null, false)

                // The radio group is required. If f0_2.w gives null for its id, a
                // NullPointerException names the missing resource, so a layout edit that drops or
                // renames the view fails as soon as the dialog is opened.
                val radioGroup = f0_2.w(R.id.dialogOrientationRadioGroup, dialogView) as RadioGroup?
                if (radioGroup == null) {
                    val viewId = R.id.dialogOrientationRadioGroup
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId
                    )))
                }

                // The two radio buttons are only checked for presence, horizontal first, so when
                // both are missing the horizontal id is the one reported. The same ids are reused
                // below for preselection.
                val viewId2 = R.id.dialogOrientationRadioItemLandscape
                val viewId3 = R.id.dialogOrientationRadioItemHorizontal
                if ((f0_2.w(viewId3, dialogView) as RadioButton?) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId3
                    )))
                } else if ((f0_2.w(viewId2, dialogView) as RadioButton?) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId2
                    )))
                }

                // The inflated root must be a LinearLayout or the cast throws. The third argument
                // differs per dialog: 0 here, 2 for playback engine and 1 for layout size.
                val dialogBinding = DialogLayoutBinding(dialogView as LinearLayout, radioGroup, 0)

                // Both buttons get null listeners here and are wired after show, because getButton
                // has no buttons to return until the dialog is shown. A listener set on the button
                // view also replaces the default one that dismisses the dialog, so the dialog
                // stays open unless the new listener closes it.
                val dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
                    .setTitle(activity.getString(R.string.layout_orientation))
                    .setPositiveButton(activity.getString(R.string.set), null)
                    .setNegativeButton(activity.getString(android.R.string.cancel), null)
                    .setView(dialogView)
                    .create()

                dialog.show()

                // Stored orientation 1 preselects the horizontal item; any other value, such as 0,
                // preselects landscape.
                radioGroup.check(if (layoutOrientation == 1) viewId3 else viewId2)

                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(MultiActionClickListener(dialogBinding, handler, dialog, 6))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setOnClickListener(DismissDialogListener(dialog, 11))
                return
            }
            12 -> {
                // Same build, check, show and wire sequence as the orientation dialog, except that
                // the two buttons are checked before the group. A layout missing both buttons and
                // the group therefore reports the neutral option first.
                val playbackEngine = HawkSettings.getPlaybackEngine()
                val handler = DialogShowHandler(activity, 2)
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_playback_engine, null, false)

                val viewId5 = R.id.dialogOptionOneToOne
                val viewId6 = R.id.dialogOptionNeutral
                if ((f0_2.w(viewId6, dialogView) as RadioButton?) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId6
                    )))
                } else if ((f0_2.w(viewId5, dialogView) as RadioButton?) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId5
                    )))
                }

                val radioGroup = f0_2.w(R.id.dialogPlaybackEngineRadioGroup, dialogView) as RadioGroup?
                if (radioGroup == null) {
                    val viewId4 = R.id.dialogPlaybackEngineRadioGroup
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId4
                    )))
                }

                val dialogBinding = DialogLayoutBinding(dialogView as LinearLayout, radioGroup, 2)

                val dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
                    .setTitle(activity.getString(R.string.playback_engine))
                    .setPositiveButton(activity.getString(R.string.set), null)
                    .setNegativeButton(activity.getString(android.R.string.cancel), null)
                    .setView(dialogView)
                    .create()

                dialog.show()

                // ONE_TO_ONE preselects the one-to-one option; every other MappingMode value
                // preselects neutral.
                radioGroup.check(if (playbackEngine == MappingMode.ONE_TO_ONE) viewId5 else viewId6)

                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(MultiActionClickListener(dialogBinding, handler, dialog, 8))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setOnClickListener(DismissDialogListener(dialog, 13))
                return
            }
            13 -> {
                val layoutSize = HawkSettings.getLayoutSize()
                // The handler argument is 1 here, 2 for playback engine and 3 for orientation. It
                // pairs with positive-button listener codes 7, 8 and 6 respectively.
                val handler = DialogShowHandler(activity, 1)
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_size, null, false)
                // The group is checked first, then the large, medium, normal and small buttons in
                // that order, so the first missing one in that order is reported.
                val radioGroup = f0_2.w(R.id.dialogSizeRadioGroup, dialogView) as RadioGroup?
                if (radioGroup == null) {
                    val viewId7 = R.id.dialogSizeRadioGroup
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId7
                    )))
                }
                val viewId8 = R.id.dialogSizeRadioItemLarge
                val viewId9 = R.id.dialogSizeRadioItemMedium
                val viewId10 = R.id.dialogSizeRadioItemNormal
                val viewId11 = R.id.dialogSizeRadioItemSmall
                if ((f0_2.w(viewId8, dialogView) as RadioButton?) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId8
                    )))
                } else if ((f0_2.w(viewId9, dialogView) as RadioButton?) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId9
                    )))
                } else if ((f0_2.w(viewId10, dialogView) as RadioButton?) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId10
                    )))
                } else if ((f0_2.w(viewId11, dialogView) as RadioButton?) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(dialogView.getResources().getResourceName(
                        viewId11
                    )))
                }

                val dialogBinding = DialogLayoutBinding(dialogView as LinearLayout, radioGroup, 1)

                val dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
                    .setTitle(activity.getString(R.string.layout_size))
                    .setPositiveButton(activity.getString(R.string.set), null)
                    .setNegativeButton(activity.getString(android.R.string.cancel), null)
                    .setView(dialogView)
                    .create()

                dialog.show()

                // Exact double comparison maps the stored scale to an option: 0.75 small, 1.0
                // normal, 1.25 medium. Anything else, such as 1.5 or 1.1, falls to large.
                radioGroup.check(
                    when (layoutSize) {
                        0.75 -> viewId11
                        1.0 -> viewId10
                        1.25 -> viewId9
                        else -> viewId8
                    }
                )

                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(MultiActionClickListener(dialogBinding, handler, dialog, 7))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setOnClickListener(DismissDialogListener(dialog, 12))
                return
            }
            else -> {
                val configLazy = GestureDispatcher.configLazy
                // Experimental mode relies on a hidden AccessibilityService field; without it the ADB setup is offered
                try {
                    // Only whether this lookup succeeds matters, and the Field is discarded. Any
                    // Exception, not just NoSuchFieldException, leads to the ADB dialog, and the
                    // toggle is skipped.
                    AccessibilityService::class.java.getDeclaredField("mConnectionId")
                } catch (e: Exception) {
                    AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.adb_config_message))
                        .setPositiveButton(activity.getString(R.string.adb_config), com.vungle.ads.internal.presenter.DialogButtonListener(activity, 2))
                        .setNegativeButton(activity.getString(android.R.string.cancel), DismissListener(1))
                        .create()
                        .show()
                    // The switch may already show on from its own click, so it is forced off to
                    // match the unchanged setting before returning.
                    activity.binding.experimentalModeSwitch.isChecked = false
                    return
                }

                // Field found: experimental_mode is flipped like the other toggles, and an
                // EmptyEvent is posted on settingsChanges as code 3 does, before the switch is
                // synced.
                val settingsStore10 = activity.settingsStore
                val enabled = !HawkSettings.isExperimentalMode()
                Hawk.put("experimental_mode", enabled)
                val rxEvents = settingsStore10.store
                val emptyEvent10 = EmptyEvent()
                rxEvents.settingsChanges.post(emptyEvent10)
                activity.binding.experimentalModeSwitch.isChecked = HawkSettings.isExperimentalMode()
            }
        }
    }
}

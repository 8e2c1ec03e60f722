/*
 * Builds modal AlertDialogs for the playback engine, layout size, orientation, an import notice
 * and shortcut creation. Each dialog inflates its binding and shows the dialog. It then preselects
 * the current value and replaces the button listeners. Positive handlers map the checked radio id
 * back to a value, pass it to the caller's callback and dismiss. Negative handlers only dismiss.
 * Shortcut creation also reads and may change injected Settings, and the import notice writes a
 * preference flag.
 */
package com.sollaren.autoclicker.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.isVisible
import app.recorder.LayoutOrientation
import app.events.MappingMode as PlaybackEngine
import app.recorder.Settings
import app.ui.binding.CheckBoxFormBinding
import app.ui.binding.FourOptionRadioBinding
import databinding.PlaybackEngineBinding
import app.ui.binding.TwoOptionRadioBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.sollaren.autoclicker.R.id as Id
import com.sollaren.autoclicker.R.string as AppStrings
import com.sollaren.autoclicker.R.style as Styles
import storage.PreferenceStore

/**
 * Holds no state; every entry point lives in the companion, so callers use SettingsDialogs.showX
 * without an instance.
 */
class SettingsDialogs {

    companion object {

        /**
         * The caller receives the chosen engine through onValueChangedListener, and only when OK
         * is pressed; cancel invokes nothing.
         */
        fun showPlaybackEngineDialog(
            context: Context,
            current: PlaybackEngine,
            onValueChangedListener: (PlaybackEngine) -> Unit,
        ) {

            val inflater = LayoutInflater.from(context)
            val binding = PlaybackEngineBinding.inflate(inflater)
            // The buttons get null listeners here and custom ones after show(), so a click closes
            // the dialog only through the explicit dismiss() calls below.
            val alertDialogBuilder = AlertDialog.Builder(context, Styles.DIALOG_STYLE)
                .setTitle(context.getString(AppStrings.playback_engine))
                .setPositiveButton(context.getString(AppStrings.action_ok), null)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .setView(binding.root)
            val alertDialog = alertDialogBuilder.create()

            // Must come before getButton, which returns null until the dialog has been shown.
            alertDialog.show()

            // Any value other than ONE_TO_ONE preselects the natural option, so NATURAL and any
            // other constant land there.
            val selectedButtonId = when (current) {
                PlaybackEngine.ONE_TO_ONE -> Id.OPTION_ONE_TO_ONE
                else -> Id.OPTION_NATURAL
            }

            binding.also {
                it.choiceGroup.check(selectedButtonId)
            }

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                onValueChangedListener(
                    when (binding.choiceGroup.checkedRadioButtonId) {
                        // Any other id, including -1 when nothing is checked, yields ONE_TO_ONE.
                        Id.OPTION_NATURAL -> PlaybackEngine.NATURAL
                        else -> PlaybackEngine.ONE_TO_ONE
                    }
                )

                alertDialog.dismiss()
            }

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                alertDialog.dismiss()
            }
        }

        fun showLayoutSizeDialog(
            context: Context,
            currentSize: Double,
            onSizeChangedListener: (Double) -> Unit,
        ) {
            val inflater = LayoutInflater.from(context)
            val binding = FourOptionRadioBinding.inflate(inflater)
            val alertDialogBuilder = AlertDialog.Builder(context, Styles.DIALOG_STYLE)
                .setTitle(context.getString(AppStrings.layout_size))
                .setPositiveButton(context.getString(AppStrings.action_ok), null)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .setView(binding.root)
            val alertDialog = alertDialogBuilder.create()

            alertDialog.show()

            // Uses exact Double equality, so only 0.75, 1.0 and 1.25 match. A size such as 1.1 or
            // 2.0 preselects the very large option.
            fun getCheckedButtonId(size: Double): Int {
                return when (size) {
                    0.75 -> Id.OPTION_SMALL
                    1.0 -> Id.OPTION_MEDIUM
                    1.25 -> Id.OPTION_LARGE
                    else -> Id.OPTION_VERY_LARGE
                }
            }

            binding.choiceGroup.check(getCheckedButtonId(currentSize))

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {

                // Inverse of getCheckedButtonId, except that very large always yields 1.5. A
                // current size of 2.0 confirmed unchanged is therefore reported as 1.5.
                fun getSizeValue(): Double {
                    return when (binding.choiceGroup.checkedRadioButtonId) {
                        Id.OPTION_SMALL -> 0.75
                        Id.OPTION_MEDIUM -> 1.0
                        Id.OPTION_LARGE -> 1.25
                        else -> 1.5
                    }
                }
                onSizeChangedListener(getSizeValue())

                alertDialog.dismiss()
            }

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                alertDialog.dismiss()
            }
        }

        fun showOrientationDialog(
            context: Context,
            currentOrientation: Int,
            onOrientationChangedListener: (Int) -> Unit,
        ) {
            val inflater = LayoutInflater.from(context)
            val binding = TwoOptionRadioBinding.inflate(inflater)
            val alertDialogBuilder = AlertDialog.Builder(context, Styles.DIALOG_STYLE)
                .setTitle(context.getString(AppStrings.orientation))
                .setPositiveButton(context.getString(AppStrings.action_ok), null)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .setView(binding.root)
            val alertDialog = alertDialogBuilder.create()

            alertDialog.show()

            // Only the portrait constant selects portrait; every other int is shown as landscape.
            val checkedButtonId =
                if (currentOrientation == LayoutOrientation.portrait) Id.OPTION_PORTRAIT else Id.OPTION_LANDSCAPE
            binding.also {

                it.choiceGroup.check(checkedButtonId)
            }

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                onOrientationChangedListener(
                    when (binding.choiceGroup.checkedRadioButtonId) {
                        // Any other checked id, including -1 for none, reports landscape.
                        Id.OPTION_PORTRAIT -> LayoutOrientation.portrait
                        else -> LayoutOrientation.landscape
                    }
                )
                alertDialog.dismiss()
            }

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                alertDialog.dismiss()
            }
        }

        /**
         * setCancelable(false) means back presses and outside taps do not close the notice. Each
         * button dismisses and then calls onDismissListener, so the callback runs once for
         * whichever button is pressed.
         */
        fun showImportInfo(context: Context, onDismissListener: () -> Unit) {
            val alertDialogBuilder = AlertDialog.Builder(context, Styles.DIALOG_STYLE)
                .setMessage(context.getString(AppStrings.import_message))
                .setPositiveButton(context.getString(AppStrings.action_next), null)
                .setNegativeButton(context.getString(android.R.string.ok), null)
                .setCancelable(false)

            val alertDialog = alertDialogBuilder.create()

            alertDialog.show()

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Only Next stores false under "import_dialog"; OK dismisses without touching the
                // flag.
                PreferenceStore.put("import_dialog", false)
                alertDialog.dismiss()
                onDismissListener()
            }

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                alertDialog.dismiss()
                onDismissListener()
            }
        }

        /**
         * Collects a shortcut name and three options, then hands them to onShortcutSettings as
         * name, isMacro, isTriggerToHide and isTriggerToRun.
         */
        fun showCreateShortcutDialog(
            context: Context,
            name: String,
            onShortcutSettings: (String, Boolean, Boolean, Boolean) -> Unit,
        ) {
            val inflater = LayoutInflater.from(context)
            val binding = CheckBoxFormBinding.inflate(inflater)

            val alertDialogBuilder = AlertDialog.Builder(context, Styles.DIALOG_STYLE)
                .setTitle(context.getString(AppStrings.name_shortcut))
                .setPositiveButton(context.getString(AppStrings.action_create), null)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .setView(binding.root)
            val alertDialog = alertDialogBuilder.create()
            // Settings are resolved lazily through a throwaway Koin component
            val settings = object : KoinComponent {
                val settings: Settings by inject()
            }.settings

            alertDialog.show()

            binding.also {
                it.inputField.setText(name)

                // The first checkbox shows or hides firstRow and lastRow together. Their initial
                // visibility comes from the layout until the box is toggled.
                it.firstCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    it.lastRow.isVisible = isChecked
                    it.firstRow.isVisible = isChecked
                }
            }

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // text can be null, and isNullOrBlank below treats null, empty and whitespace-only
                // input alike.
                val shortcutName = binding.inputField.text?.toString()

                if (shortcutName.isNullOrBlank()) {
                    // The dialog stays open with the error shown, because the replaced positive
                    // listener dismisses only on the valid branch.
                    binding.inputField.error = context.getString(AppStrings.empty_error)
                } else {
                    val isMacro = binding.firstCheckBox.isChecked
                    // The hide and run options count only when the macro box is checked. For
                    // example, third box checked with first unchecked gives isTriggerToHide false.
                    val isTriggerToHide = binding.thirdCheckBox.isChecked && isMacro
                    val isTriggerToRun = binding.secondCheckBox.isChecked && isMacro

                    // Choosing hide-by-trigger switches volumeUpToHide on and shows a toast if it
                    // was off. This path never switches it off.
                    if (isTriggerToHide && !settings.volumeUpToHide) {
                        settings.volumeUpToHide = true
                        Toast.makeText(context, context.getString(AppStrings.hide_shortcut_enabled), Toast.LENGTH_LONG).show()
                    }

                    // The name is passed as typed, without trimming, e.g. "  Tap  " stays padded.
                    onShortcutSettings(shortcutName, isMacro, isTriggerToHide, isTriggerToRun)
                    alertDialog.dismiss()
                }
            }

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                alertDialog.dismiss()
            }
        }
    }
}

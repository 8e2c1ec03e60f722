/*
 * Handles clicks on the manual settings controls, with kind choosing the action. Kind 0 saves at
 * once, and kinds outside 1..3 open the repeat count dialog. Kinds 1 to 3 build a number dialog
 * prefilled with the current value, whose result goes to a SettingsDialogCallback.
 */
package app.widget.manual

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import databinding.DialogBinding
import app.ui.TimeUnitMenuListener
import app.util2.AppUtils as PromptDialogs

// kind: 0 = save, 1 = repeat interval, 2 = tap duration, 3 = swipe duration, other = repeat count
class ManualSettingsDialogListener(
    private val settings: ManualSettings,
    private val activity: WidgetManualSettingsActivity,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Shortcut for the save listener, so kind is 0.
     */
    constructor(activity: WidgetManualSettingsActivity, settings: ManualSettings) : this(settings, activity, 0)

    override fun onClick(view: View) {
        if (kind == 0) {
            activity.saveSettings(settings)
            return
        }

        val context = view.context

        if (kind !in 1..3) {
            PromptDialogs.showRepeatCountDialog(context, settings.repeatCount, SettingsDialogCallback(settings, activity, 2))
            return
        }

        val oldValue = when (kind) {
            1 -> settings.repeatInterval
            2 -> settings.tapDuration
            else -> settings.swipeDuration
        }

        // Callback modes are remapped, not copied: kind 1 gives 3, kind 2 gives 0 and kind 3 gives
        // 1.
        val listener = SettingsDialogCallback(settings, activity, when (kind) {
            1 -> 3
            2 -> 0
            else -> 1
        })

        val dialogBinding = DialogBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
            .setTitle(
                when (kind) {
                    1 -> context.getString(R.string.repeat_interval)
                    else -> context.getString(R.string.click_duration)
                }
            )

        // Buttons get null listeners here and real ones after show(), as getButton returns null
        // until the dialog is shown.
        builder.setPositiveButton(context.getString(R.string.set), null)
        builder.setNegativeButton(context.getString(android.R.string.cancel), null)

        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.show()

        dialogBinding.input.setText(oldValue.toString())
        dialogBinding.popup.setOnClickListener(
            TimeUnitMenuListener(context, dialogBinding, when (kind) {
                1 -> 3
                2 -> 1
                else -> 2
            })
        )
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // MultiActionClickListener's branches 0/2/5: a valid long is passed on, then the dialog closes
            val text = dialogBinding.input.text?.toString()
            // Input such as empty text or "12a" gives null, so the callback is skipped but the
            // dialog still closes.
            text?.toLongOrNull()?.let { listener(it) }
            dialog.dismiss()
        }

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss() }
    }
}

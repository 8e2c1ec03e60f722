package app.util2

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.ui.NameValidationClickListener
import appbindings.DialogEditBinding
import com.sollaren.autoclicker.R

/**
 * The mode settings dialogs of app/util2/AppUtils.kt (that file is a mix of library leftovers and
 * stays out of the build): same names, parameters and checks, each callback typed.
 */
object AppUtils {

    private fun numberInput(context: Context, value: String, type: Int) = EditText(context).apply {
        inputType = type
        setText(value)
    }

    /** Shows the dialog and attaches the buttons after show(), so the positive one closes it only itself. */
    private fun show(context: Context, title: Int, positive: Int, view: android.view.View, onPositive: (AlertDialog) -> Unit) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(context.getString(title))
            .setPositiveButton(context.getString(positive), null)
            .setNegativeButton(context.getString(android.R.string.cancel), null)
            .setView(view)
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onPositive(dialog) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss() }
    }

    @JvmStatic
    fun showRepeatCountDialog(context: Context, repeatCount: Long, onSet: (Long) -> Unit) {
        val editText = numberInput(context, repeatCount.toString(), InputType.TYPE_CLASS_NUMBER)
        show(context, R.string.repeat_count, R.string.set, editText) { dialog ->
            editText.text.toString().toLongOrNull()?.let { onSet(it); dialog.dismiss() }
        }
    }

    @JvmStatic
    fun showPauseBeforeRepeatDialog(context: Context, pause: Long, onSet: (Long) -> Unit) {
        val editText = numberInput(context, pause.toString(), InputType.TYPE_CLASS_NUMBER)
        show(context, R.string.pause_before_repeat, R.string.set, editText) { dialog ->
            editText.text.toString().toLongOrNull()?.let { onSet(it); dialog.dismiss() }
        }
    }

    @JvmStatic
    fun showPlaybackSpeedDialog(context: Context, speed: Double, experimentalModeEnabled: Boolean, onSet: (Double) -> Unit) {
        val tip = TextView(context).apply {
            setText(R.string.experimental_mode_tip)
            // The tip is shown only while experimental mode is off.
            visibility = if (experimentalModeEnabled) android.view.View.GONE else android.view.View.VISIBLE
        }
        val value = TextView(context).apply { text = "${speed}x" }
        var current = speed
        // 137 steps of 0.05 from 0.15 give a top speed of 0.15 + 137 * 0.05 = 7.0.
        val seekBar = SeekBar(context).apply {
            max = 137
            progress = Math.round((speed - 0.15) / 0.05).toInt()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    current = Math.round((0.15 + progress * 0.05) * 100) / 100.0
                    value.text = "${current}x"
                }
                override fun onStartTrackingTouch(bar: SeekBar) {}
                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tip); addView(value); addView(seekBar)
        }
        show(context, R.string.playback_speed, R.string.set, layout) { dialog -> onSet(current); dialog.dismiss() }
    }

    /** The name is checked by app/ui/NameValidationClickListener (type 0 save as, 1 rename); a refused name keeps the dialog open. */
    @JvmStatic
    fun nameDialog(context: Context, title: Int, name: String, alreadyUsedNames: List<String>, type: Int, onSave: (String) -> Unit) {
        val binding = DialogEditBinding(numberInput(context, name, InputType.TYPE_CLASS_TEXT))
        show(context, title, R.string.save, binding.editText) { dialog ->
            NameValidationClickListener(binding, context, alreadyUsedNames, { onSave(it as String) }, dialog, type).onClick(null)
        }
    }

    @JvmStatic
    fun showSaveAsDialog(context: Context, alreadyUsedNames: List<String>, onSave: (String) -> Unit) =
        nameDialog(context, R.string.save_as, "", alreadyUsedNames, 0, onSave)

    @JvmStatic
    fun showRenameDialog(context: Context, currentName: String, alreadyUsedNames: List<String>, onSave: (String) -> Unit) =
        nameDialog(context, R.string.rename, currentName, alreadyUsedNames, 1, onSave)
}

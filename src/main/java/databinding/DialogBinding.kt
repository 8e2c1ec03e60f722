package databinding

import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

/** The number dialog's views (ManualSettingsDialogListener): the value and the time unit button. */
class DialogBinding(val root: LinearLayout, val input: EditText, val popup: ImageButton) {
    /** The names app/ui/TimeUnitMenuListener and TimeUnitItemListener read. */
    @JvmField val valueInput: EditText = input
    @JvmField val unitButton: ImageButton = popup

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBinding {
            val context = inflater.context
            val input = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
            val popup = ImageButton(context)
            val root = LinearLayout(context).apply {
                addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(popup)
            }
            return DialogBinding(root, input, popup)
        }
    }
}

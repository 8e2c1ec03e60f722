// Stands in for the premium-helper SDK's reviewer access-code check (premium.DialogShowListener, SDK
// internals): no code is accepted (the app stays unpaid); the unlock button shows the error.
package premium

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sollaren.autoclicker.R

class DialogShowListener(
    private val dialog: AlertDialog,
    private val input: TextInputEditText,
    private val activity: AppCompatActivity,
    private val inputLayout: TextInputLayout
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            inputLayout.error = activity.getString(R.string.ph_review_bypass_wrong_code)
        }
    }
}

/*
 * Checks a name typed into a dialog before accepting it. A name shorter than three characters, or
 * equal to one already in activeNames, sets an error on the edit text and leaves the dialog open.
 * An accepted name goes to onConfirm and the dialog is dismissed. The branch for type 0 and the
 * branch for any other type run the same checks.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import appbindings.DialogEditBinding
import com.sollaren.autoclicker.R
import app.functions.Consumer2

class NameValidationClickListener(
    val nameField: DialogEditBinding,
    val context: Context,
    val activeNames: List<String>,
    val onConfirm: Consumer2,
    val dialog: AlertDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val name = nameField.editText.text?.toString()
                // Example: "ab" gets the short-name error, while "abc" moves on to the duplicate
                // check.
                if (name.isNullOrEmpty() || name.length < 3) {
                    nameField.editText.error = context.getString(R.string.short_name)
                } else {
                    // The comparison is exact and case-sensitive, so "Abc" does not clash with
                    // "abc"; the first match returns early without confirming.
                    for (existing in activeNames) {
                        if (existing == name) {
                            nameField.editText.error = context.getString(R.string.used_name)
                            return
                        }
                    }
                    onConfirm.invoke(name)
                    dialog.dismiss()
                }
            }
            else -> {
                val name = nameField.editText.text?.toString()
                if (name.isNullOrEmpty() || name.length < 3) {
                    nameField.editText.error = context.getString(R.string.short_name)
                } else {
                    for (existing in activeNames) {
                        if (existing == name) {
                            nameField.editText.error = context.getString(R.string.used_name)
                            return
                        }
                    }
                    onConfirm.invoke(name)
                    dialog.dismiss()
                }
            }
        }
    }
}

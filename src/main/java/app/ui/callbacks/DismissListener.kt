package app.ui.callbacks

import android.content.DialogInterface

/** Dialog button that only closes its dialog (every kind alike). */
class DismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

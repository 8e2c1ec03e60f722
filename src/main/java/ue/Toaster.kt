package ue

import android.content.Context
import android.widget.Toast

object Toaster {
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
    }
}

package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.util.dpToPx

/** One row of a popup menu: id, icon and title. */
class PopupItem(val id: Int, val iconRes: Int, val title: String)

/** Builds the small popup menus of the floating panels: a column of icon + title rows. */
object PopupWindowFactory {

    fun create(context: Context, items: List<PopupItem>, onClick: (PopupItem) -> Unit): PopupWindow {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popupWindow = PopupWindow(column, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.isOutsideTouchable = true
        for (item in items) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dpToPx(12), dpToPx(8), dpToPx(16), dpToPx(8))
                tag = item.id
            }
            row.addView(ImageView(context).apply { setImageResource(item.iconRes) }, dpToPx(24), dpToPx(24))
            row.addView(TextView(context).apply {
                text = item.title
                setTextColor(Color.BLACK)
                setPadding(dpToPx(12), 0, 0, 0)
            })
            row.setOnClickListener {
                popupWindow.dismiss()
                onClick(item)
            }
            column.addView(row)
        }
        return popupWindow
    }
}

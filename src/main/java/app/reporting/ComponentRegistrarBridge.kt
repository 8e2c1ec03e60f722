package app.reporting

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The OK/Cancel prompt drawn over other apps (missing in the tree; the record widget asks with it
 * before recording when the recording_popup setting is on). Either button removes the prompt, then
 * runs its action.
 */
class ComponentRegistrarBridge(private val context: Context) {
    lateinit var okButton: Button
    lateinit var cancelButton: Button

    fun show(
        windowManager: WindowManager,
        message: String,
        ok: String,
        cancel: String,
        onOk: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.addView(TextView(context).apply { text = message })
        okButton = Button(context).apply { text = ok }
        cancelButton = Button(context).apply { text = cancel }
        root.addView(okButton)
        root.addView(cancelButton)
        okButton.setOnClickListener {
            windowManager.removeView(root)
            onOk()
        }
        cancelButton.setOnClickListener {
            windowManager.removeView(root)
            onCancel()
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            0,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.CENTER
        windowManager.addView(root, params)
    }
}

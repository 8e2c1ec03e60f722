/*
 * Draws one half-transparent black line from (startX, startY) to (endX, endY). Its stroke width
 * grows with scale, and changing the fields takes effect only on the next draw.
 */
package overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

class ScaledLineView(context: Context?) : View(context) {
    var scale: Double = 1.0
	var startY = 0f
	var startX = 0f
	var endX = 0f
	val paint = Paint()
	var endY = 0f

	override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#80000000")
        // The width is 10 × scale, so a scale of 1.5 gives a 15-pixel stroke.
        paint.strokeWidth = (5 * 2f * scale).toFloat()

        canvas.drawLine(startX, startY, endX, endY, paint)
    }
}

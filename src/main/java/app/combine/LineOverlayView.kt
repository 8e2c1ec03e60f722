/*
 * Custom view that draws one straight, semi-transparent black line between the two points passed
 * to setLine, with its thickness multiplied by scale.
 */
package app.combine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

class LineOverlayView(context: Context) : View(context) {

    var scale = 1.0

    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f

    fun setLine(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        this.startX = fromX
        this.startY = fromY
        this.endX = toX
        this.endY = toY

        // Storing the points alone does not repaint; invalidate schedules onDraw so the new line
        // appears.
        invalidate()
        requestLayout()
    }

    private val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#80000000")
        // Stroke width is 10 pixels times scale, e.g. 15 at a scale of 1.5; assigning scale by
        // itself does not trigger a redraw.
        paint.strokeWidth = (10f * scale).toFloat()
        canvas.drawLine(startX, startY, endX, endY, paint)
    }

}

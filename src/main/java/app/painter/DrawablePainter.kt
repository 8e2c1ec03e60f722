/*
 * Adapts an Android Drawable to a painter. Alpha, color filter and layout direction are passed to
 * the drawable, and drawing fits it to the draw area. a() attaches the callback, makes the
 * drawable visible and starts any animation, while e() and c() undo this.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : n1.b_2(), p0.y1_2 {

    /**
     * Starts at 0 and is read during drawing.
     */
    val alphaState = p0.b_2.m(0)
    val intrinsicSize = p0.b_2.m(h1.d_2(ub.c_2.a(drawable)))
    /**
     * Lazy, so the callback is created only when a() first runs.
     */
    val drawableCallback by lazy { DrawablePainterCallback(this) }

    init {
        // Drawables without an intrinsic size report -1, and their bounds stay unchanged.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun b(alpha: Float): Boolean {
        // For example, 0.5 gives 127.5, which rounds to 128, and 1.2 gives 306, which is clamped
        // to 255.
        drawable.alpha = (alpha * 0xff).roundToInt().coerceIn(0, 0xff)
        return true
    }

    override fun d(colorFilter: i1.k?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun f(layoutDirection: u2.l) {
        drawable.setLayoutDirection(when (layoutDirection) {
            // 0 and 1 match View's LTR and RTL layout direction values.
            u2.l.Ltr -> 0
            u2.l.Rtl -> 1
        })
    }

    override fun k1.d_2.i() {
        // Canvas of the draw scope
        val canvas = this.Y().y()
        // Reading the state makes the drawing follow its changes
        (alphaState.value as Number).toInt()

        try {
            // Save the canvas state
            canvas.l()

            // On API 28-30 an AnimatedImageDrawable is scaled with the canvas instead of resized
            if (Build.VERSION.SDK_INT in 28..30 && drawable is AnimatedImageDrawable) {
                // Each size packs two float bit patterns into a Long, with width in the high 32
                // bits and height in the low 32. Each axis scales by draw size over intrinsic
                // size, so a 200x100 area with a 100x50 drawable scales 2 by 2.
                canvas.b(
                    Float.fromBits((this.c() shr 32).toInt()) / Float.fromBits((this@DrawablePainter.h() shr 32).toInt()),
                    Float.fromBits((this.c() and 0xffffffffL).toInt()) / Float.fromBits((this@DrawablePainter.h() and 0xffffffffL).toInt())
                )
            } else {
                drawable.setBounds(
                    0, 0,
                    Float.fromBits((this.c() shr 32).toInt()).roundToInt(),
                    Float.fromBits((this.c() and 0xffffffffL).toInt()).roundToInt()
                )
            }

            drawable.draw(i1.c_2.a(canvas))
        } finally {
            // Restore the canvas state
            canvas.i()
        }
    }

    override fun h(): Long = (intrinsicSize.value as h1.d_2).a

    override fun a() {
        val callback = drawableCallback

        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun e() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun c() {
        // Does the same as e().
        e()
    }
}

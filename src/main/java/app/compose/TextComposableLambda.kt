/*
 * Stores every argument of one text call and forwards them when invoked with a Composer as first
 * argument. The DataNode constructor sets kind to 0 and the String constructor sets it to 1. By
 * kind, invoke picks l.e or l.d, passes RecomposeFlags.update(1) last, ignores its second argument
 * and returns UnitValue.instance. Each target receives the constructor's arguments in their
 * original order, so several fields hold an argument of a different name.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coroutines2.UnitValue
import functions.Combiner
import recompose.RecomposeFlags
import text.DataNode
import text.TextStyle
import textlayout.TextDecoration
import textlayout.TextLayoutListener

class TextComposableLambda : Combiner {
    // 0 renders a DataNode, any other value renders a String
    val kind: Int
    /**
     * CharSequence holds either constructor's content; invoke casts it back to DataNode or String
     * by kind, so the two must stay in step or the cast throws.
     */
    val content: CharSequence
    val modifier: Modifier
    val style: TextStyle
    /**
     * Holds the overflow argument of either constructor; it is forwarded in that argument's
     * position.
     */
    val letterSpacing: Int
    val fontFamily: Long
    val fontWeight: Long
    val baselineShift: TextDecoration
    /**
     * Holds androidPlatformStyle for DataNode content but the fontWeight argument for String
     * content.
     */
    val textGeometricTransform: Long
    /**
     * Holds androidLineHeight for DataNode content but the textGeometricTransform argument for
     * String content.
     */
    val lineHeightStyle: Long
    val lineHeight: TextLayoutListener
    val lineBreak: Int
    val fontStyle: Int
    val hyphens: Int

    constructor(
        content: DataNode,
        modifier: Modifier,
        style: TextStyle,
        overflow: Int,
        letterSpacing: Long,
        fontFamily: Long,
        androidBaselineShift: TextDecoration,
        androidPlatformStyle: Long,
        androidLineHeight: Long,
        androidTextIndent: TextLayoutListener,
        platformStyle: Int,
        lineHeightStyle: Int,
        paragraphStyle: Int,
        defaults: Int,
    ) {
        kind = 0
        this.content = content
        this.modifier = modifier
        this.style = style
        this.letterSpacing = overflow
        this.fontFamily = letterSpacing
        this.fontWeight = fontFamily
        this.baselineShift = androidBaselineShift
        this.textGeometricTransform = androidPlatformStyle
        this.lineHeightStyle = androidLineHeight
        this.lineHeight = androidTextIndent
        this.lineBreak = platformStyle
        this.fontStyle = lineHeightStyle
        this.hyphens = paragraphStyle
    }

    constructor(
        content: String,
        modifier: Modifier,
        style: TextStyle,
        overflow: Int,
        letterSpacing: Long,
        fontFamily: Long,
        fontWeight: Long,
        baselineShift: TextDecoration,
        textGeometricTransform: Long,
        lineHeight: TextLayoutListener,
        lineBreak: Int,
        fontStyle: Int,
        hyphens: Int,
        defaults: Int,
    ) {
        kind = 1
        this.content = content
        this.modifier = modifier
        this.style = style
        this.letterSpacing = overflow
        this.fontFamily = letterSpacing
        this.fontWeight = fontFamily
        this.textGeometricTransform = fontWeight
        this.baselineShift = baselineShift
        this.lineHeightStyle = textGeometricTransform
        this.lineHeight = lineHeight
        this.lineBreak = lineBreak
        this.fontStyle = fontStyle
        this.hyphens = hyphens
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // p1 must be a Composer; any other value throws ClassCastException.
                kotlin.jvm.internal.l.e(
                    content as DataNode,
                    modifier,
                    style,
                    letterSpacing,
                    fontFamily,
                    fontWeight,
                    baselineShift,
                    textGeometricTransform,
                    lineHeightStyle,
                    lineHeight,
                    lineBreak,
                    fontStyle,
                    hyphens,
                    p1 as Composer,
                    RecomposeFlags.update(1),
                )
            }
            else -> {
                // Here textGeometricTransform goes before baselineShift, which restores the String
                // constructor's order of fontWeight, then baselineShift.
                kotlin.jvm.internal.l.d(
                    content as String,
                    modifier,
                    style,
                    letterSpacing,
                    fontFamily,
                    fontWeight,
                    textGeometricTransform,
                    baselineShift,
                    lineHeightStyle,
                    lineHeight,
                    lineBreak,
                    fontStyle,
                    hyphens,
                    p1 as Composer,
                    RecomposeFlags.update(1),
                )
            }
        }
        // Returns the unit value whichever branch ran.
        return UnitValue.instance
    }
}

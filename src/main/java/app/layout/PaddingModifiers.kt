package app.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Padding helpers applied only when an optional dp value is present.
 */
private fun Modifier.paddingAll(dp: Int): Modifier =
    this.padding(dp.dp)

private fun Modifier.paddingHorizontal(dp: Int): Modifier =
    this.padding(horizontal = dp.dp)

private fun Modifier.paddingVertical(dp: Int): Modifier =
    this.padding(vertical = dp.dp)

private fun Modifier.paddingStart(dp: Int): Modifier =
    this.padding(start = dp.dp)

private fun Modifier.paddingTop(dp: Int): Modifier =
    this.padding(top = dp.dp)

private fun Modifier.paddingEnd(dp: Int): Modifier =
    this.padding(end = dp.dp)

private fun Modifier.paddingBottom(dp: Int): Modifier =
    this.padding(bottom = dp.dp)

// ═════════════════════════════════════════════════════════════
//  Color Parser
// ═════════════════════════════════════════════════════════════

/**
 * Parses RGB, ARGB, RRGGBB or AARRGGBB hex strings, with an optional leading "#".
 * Returns null for any other length or invalid hex.
 */
fun parseColor(colorStr: String): Color? {
    try {
        val clean = if (colorStr.startsWith("#")) colorStr.substring(1) else colorStr
        return when (clean.length) {
            3 -> Color(("FF" + clean[0].toString().repeat(2) + clean[1].toString().repeat(2) + clean[2].toString().repeat(2)).toLong(16))
            4 -> Color((clean[0].toString().repeat(2) + clean[1].toString().repeat(2) + clean[2].toString().repeat(2) + clean[3].toString().repeat(2)).toLong(16))
            6 -> Color(clean.toLong(16) or 0xFF000000)
            8 -> Color(clean.toLong(16))
            else -> null
        }
    } catch (e: Exception) {
        return null
    }
}

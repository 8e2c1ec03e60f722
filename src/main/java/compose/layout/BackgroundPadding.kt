/*
 * Converts a loosely typed settings map into Compose padding modifiers and parses hex color
 * strings into Compose colors. applyPadding handles seven padding keys in turn. Each value goes
 * through the same steps: placeholder handling, then variable lookup or expression evaluation,
 * then truncation to an int, then dimension resolution. After that, one padding modifier is
 * chained onto the receiver for each key that produced a value. parseColor does not touch the
 * padding path; it expands short hex forms before building an ARGB color. A static composition
 * local with a null default is also declared here.
 */
package compose.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import expressions.ExpressionEvaluator
import variables.VariableResolver

/**
 * Reading this with no provider above yields null. Because it is static, changing a provided value
 * recomposes the whole provided subtree, not just the places that read it.
 */
val defaultLocal = staticCompositionLocalOf<Any?> { null }

// Each edge value may be a plain number or a "{...}" placeholder that is resolved
// through the map's "variables" before it is applied as padding.
fun Modifier.applyPadding(paddingMap: Map<String, Any?>): Modifier {
    // Each edge that produced a value appends one modifier to this chain, in the fixed order
    // applied at the end.
    var result = this

    // A missing key and an explicit null both leave the value null, so that edge adds nothing.
    var padAll = runCatching { paddingMap["all"] }
        .onFailure { println("Error: ${it.message} - all") }
        .getOrNull()
    if (padAll == null && !paddingMap.containsKey("all")) padAll = null
    // Only braced strings and numbers produce a value; a plain string such as "8" or any other
    // type gives null. Numbers are truncated toward zero, so 12.7 becomes 12. A non-null int then
    // goes through VariableResolver.resolveDimension with the whole map and a false flag, because
    // "all" does not start with "gradient".
    val paddAllDp = when (val v = padAll) {
        is String -> if (v.startsWith("{") && v.endsWith("}")) {
            val inner = v.substring(1, v.length - 1)
            // A "#" inside the braces selects variable lookup. Otherwise the text is evaluated as
            // an expression against the "variables" entry, or against an empty map when that entry
            // is absent or not a map.
            val resolved = if (inner.contains("#")) {
                VariableResolver.resolveVariable(inner, paddingMap["variables"] as Map<String, Any?>)
            } else {
                ExpressionEvaluator.evaluate(inner, paddingMap["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            // Any non-numeric result ends as null, which drops this edge.
            if (resolved is Number) resolved.toInt() else resolved as? Int
        } else null
        is Number -> v.toInt()
        else -> null
    }?.let { VariableResolver.resolveDimension(it, paddingMap, "all".startsWith("gradient")) as Int? }

    // The horizontal, vertical, start, top, end and bottom values are handled exactly like "all";
    // only the key differs. The flag passed to resolveDimension is false for each of them too.
    var paddingHorizontalRaw = runCatching { paddingMap["horizontal"] }
        .onFailure { println("Error: ${it.message} - horizontal") }
        .getOrNull()
    if (paddingHorizontalRaw == null && !paddingMap.containsKey("horizontal")) paddingHorizontalRaw = null
    val paddingHorizontalDp = when (val v = paddingHorizontalRaw) {
        is String -> if (v.startsWith("{") && v.endsWith("}")) {
            val inner = v.substring(1, v.length - 1)
            val resolved = if (inner.contains("#")) {
                VariableResolver.resolveVariable(inner, paddingMap["variables"] as Map<String, Any?>)
            } else {
                ExpressionEvaluator.evaluate(inner, paddingMap["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            if (resolved is Number) resolved.toInt() else resolved as? Int
        } else null
        is Number -> v.toInt()
        else -> null
    }?.let { VariableResolver.resolveDimension(it, paddingMap, "horizontal".startsWith("gradient")) as Int? }

    var paddingVerticalRaw = runCatching { paddingMap["vertical"] }
        .onFailure { println("Error: ${it.message} - vertical") }
        .getOrNull()
    if (paddingVerticalRaw == null && !paddingMap.containsKey("vertical")) paddingVerticalRaw = null
    val paddingVerticalDp = when (val v = paddingVerticalRaw) {
        is String -> if (v.startsWith("{") && v.endsWith("}")) {
            val inner = v.substring(1, v.length - 1)
            val resolved = if (inner.contains("#")) {
                VariableResolver.resolveVariable(inner, paddingMap["variables"] as Map<String, Any?>)
            } else {
                ExpressionEvaluator.evaluate(inner, paddingMap["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            if (resolved is Number) resolved.toInt() else resolved as? Int
        } else null
        is Number -> v.toInt()
        else -> null
    }?.let { VariableResolver.resolveDimension(it, paddingMap, "vertical".startsWith("gradient")) as Int? }

    var paddingStartRaw = runCatching { paddingMap["start"] }
        .onFailure { println("Error: ${it.message} - start") }
        .getOrNull()
    if (paddingStartRaw == null && !paddingMap.containsKey("start")) paddingStartRaw = null
    val paddingStartDp = when (val v = paddingStartRaw) {
        is String -> if (v.startsWith("{") && v.endsWith("}")) {
            val inner = v.substring(1, v.length - 1)
            val resolved = if (inner.contains("#")) {
                VariableResolver.resolveVariable(inner, paddingMap["variables"] as Map<String, Any?>)
            } else {
                ExpressionEvaluator.evaluate(inner, paddingMap["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            if (resolved is Number) resolved.toInt() else resolved as? Int
        } else null
        is Number -> v.toInt()
        else -> null
    }?.let { VariableResolver.resolveDimension(it, paddingMap, "start".startsWith("gradient")) as Int? }

    var paddingTopRaw = runCatching { paddingMap["top"] }
        .onFailure { println("Error: ${it.message} - top") }
        .getOrNull()
    if (paddingTopRaw == null && !paddingMap.containsKey("top")) paddingTopRaw = null
    val paddingTopDp = when (val v = paddingTopRaw) {
        is String -> if (v.startsWith("{") && v.endsWith("}")) {
            val inner = v.substring(1, v.length - 1)
            val resolved = if (inner.contains("#")) {
                VariableResolver.resolveVariable(inner, paddingMap["variables"] as Map<String, Any?>)
            } else {
                ExpressionEvaluator.evaluate(inner, paddingMap["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            if (resolved is Number) resolved.toInt() else resolved as? Int
        } else null
        is Number -> v.toInt()
        else -> null
    }?.let { VariableResolver.resolveDimension(it, paddingMap, "top".startsWith("gradient")) as Int? }

    var paddingEndRaw = runCatching { paddingMap["end"] }
        .onFailure { println("Error: ${it.message} - end") }
        .getOrNull()
    if (paddingEndRaw == null && !paddingMap.containsKey("end")) paddingEndRaw = null
    val paddingEndDp = when (val v = paddingEndRaw) {
        is String -> if (v.startsWith("{") && v.endsWith("}")) {
            val inner = v.substring(1, v.length - 1)
            val resolved = if (inner.contains("#")) {
                VariableResolver.resolveVariable(inner, paddingMap["variables"] as Map<String, Any?>)
            } else {
                ExpressionEvaluator.evaluate(inner, paddingMap["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            if (resolved is Number) resolved.toInt() else resolved as? Int
        } else null
        is Number -> v.toInt()
        else -> null
    }?.let { VariableResolver.resolveDimension(it, paddingMap, "end".startsWith("gradient")) as Int? }

    var paddingBottomRaw = runCatching { paddingMap["bottom"] }
        .onFailure { println("Error: ${it.message} - bottom") }
        .getOrNull()
    if (paddingBottomRaw == null && !paddingMap.containsKey("bottom")) paddingBottomRaw = null
    val paddingBottomDp = when (val v = paddingBottomRaw) {
        is String -> if (v.startsWith("{") && v.endsWith("}")) {
            val inner = v.substring(1, v.length - 1)
            val resolved = if (inner.contains("#")) {
                VariableResolver.resolveVariable(inner, paddingMap["variables"] as Map<String, Any?>)
            } else {
                ExpressionEvaluator.evaluate(inner, paddingMap["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            if (resolved is Number) resolved.toInt() else resolved as? Int
        } else null
        is Number -> v.toInt()
        else -> null
    }?.let { VariableResolver.resolveDimension(it, paddingMap, "bottom".startsWith("gradient")) as Int? }

    // Chained padding modifiers add up rather than replace each other. With all = 8 and start = 4,
    // the start inset is 12 dp; with all = 8 and horizontal = 8, each side gets 16 dp.
    if (paddAllDp != null) result = result.then(Modifier.padding(paddAllDp.dp))
    if (paddingHorizontalDp != null) result = result.then(Modifier.padding(horizontal = paddingHorizontalDp.dp))
    if (paddingVerticalDp != null) result = result.then(Modifier.padding(vertical = paddingVerticalDp.dp))
    // Start and end follow layout direction, so in a right-to-left layout start is the right edge.
    if (paddingStartDp != null) result = result.then(Modifier.padding(start = paddingStartDp.dp))
    if (paddingTopDp != null) result = result.then(Modifier.padding(top = paddingTopDp.dp))
    if (paddingEndDp != null) result = result.then(Modifier.padding(end = paddingEndDp.dp))
    if (paddingBottomDp != null) result = result.then(Modifier.padding(bottom = paddingBottomDp.dp))
    return result
}

/**
 * Accepts 3, 4, 6 or 8 hex digits after an optional leading "#". Any other length returns null,
 * and non-hex text also returns null because its NumberFormatException is swallowed below.
 */
fun parseColor(colorStr: String): Color? {
    try {
        var color : String = colorStr
        if (color.startsWith("#")) color = color.substring(1)
        if (color.length == 3) {
            // Three digits are doubled and given an opaque alpha, so "1a3" becomes "FF11aa33".
            color = "FF" + color.map { "${it}${it}" }.joinToString("")
        } else if (color.length == 4) {
            // Four digits are doubled and keep their own alpha in the first digit, so "81a3"
            // becomes "8811aa33".
            color = color.map { "${it}${it}" }.joinToString("")
        }
        if (color.length == 6) {
            // Six digits are RGB; OR-ing in 0xFF000000 forces full opacity, so "336699" yields
            // 0xFF336699.
            return Color(color.toLong(16) or 0xFF000000L)
        }
        // Eight digits are read unchanged as AARRGGBB, which is also where the expanded short
        // forms end up.
        return if (color.length == 8) Color(color.toLong(16)) else null
    } catch (_: Exception) {}
    return null
}

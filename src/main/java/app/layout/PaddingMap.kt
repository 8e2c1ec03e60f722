/*
 * Reads up to seven padding entries (all, horizontal, vertical, start, top, end, bottom) from a
 * loosely typed map and chains a matching Compose padding modifier for each one present. Each
 * value goes through extractValue, which unwraps {name} references using the map's "variables"
 * entry and converts numbers to Int. It then passes through resolveGradient before becoming dp.
 * Missing or unconvertible entries yield null and add no padding.
 */
package app.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gf.findVariable

// Turns the padding entries of a map into Modifier padding, resolving each value
// (including {variable} references) to an Int.
fun Modifier.applyPadding(paddingMap: Map<String, Any>): Modifier {
    // Возможные типы значений: Int, Float, Double, Long, String
    val all = extractValue<Int>(paddingMap, "all")
    // The third argument is a constant false here, since "all" does not start with "gradient"; the
    // same holds for every key below.
    val allPadding =
        all?.let {
            resolveGradient(
                it,
                paddingMap,
                "all".startsWith("gradient")
            )
        }

    val horizontal =
        extractValue<Int>(paddingMap, "horizontal")
    val horizontalPadding =
        horizontal?.let {
            resolveGradient(
                it,
                paddingMap,
                "horizontal".startsWith("gradient")
            )
        }

    val vertical = extractValue<Int>(paddingMap, "vertical")
    val verticalPadding =
        vertical?.let {
            resolveGradient(
                it,
                paddingMap,
                "vertical".startsWith("gradient")
            )
        }

    val start = extractValue<Int>(paddingMap, "start")
    val startPadding =
        start?.let {
            resolveGradient(
                it,
                paddingMap,
                "start".startsWith("gradient")
            )
        }

    val top = extractValue<Int>(paddingMap, "top")
    val topPadding =
        top?.let {
            resolveGradient(
                it,
                paddingMap,
                "top".startsWith("gradient")
            )
        }

    val end = extractValue<Int>(paddingMap, "end")
    val endPadding =
        end?.let {
            resolveGradient(
                it,
                paddingMap,
                "end".startsWith("gradient")
            )
        }

    val bottom = extractValue<Int>(paddingMap, "bottom")
    val bottomPadding =
        bottom?.let {
            resolveGradient(
                it,
                paddingMap,
                "bottom".startsWith("gradient")
            )
        }

    // Modifiers are chained in this fixed order and stack, so all = 4 with horizontal = 8 gives 12
    // dp on the start and end sides.
    return this
        // Применение отступов с учетом возможных null значений
        .applyIfNotNull(allPadding) {
            padding(all = it.dp)
        }
        .applyIfNotNull(horizontalPadding) {
            padding(horizontal = it.dp)
        }
        .applyIfNotNull(verticalPadding) {
            padding(vertical = it.dp)
        }
        .applyIfNotNull(startPadding) {
            padding(start = it.dp)
        }
        .applyIfNotNull(topPadding) {
            padding(top = it.dp)
        }
        .applyIfNotNull(endPadding) { padding(end = it.dp) }
        .applyIfNotNull(bottomPadding) {
            padding(bottom = it.dp)
        }
}

// Попытка получить значение с использованием Result
private inline fun <reified T : Any> extractValue(map: Map<String, Any>, key: String): T? {
    // A failure during the lookup is printed with its key and becomes null instead of propagating.
    val value = runCatching { map[key] }
        .onFailure { e -> println("Error: ${e.message} - $key") }
        .getOrNull()
        .takeIf { it != null || map.containsKey(key) }

    // A value like "{size}" is treated as a reference: the braces are stripped to "size" and that
    // name is looked up instead of the text being used literally.
    val resolved = if (value is String && value.startsWith("{") && value.endsWith("}")) {
        val variableRef = value.substring(1, value.lastIndex)
        when {
            // References containing "#" require "variables" to be a map, and the hard cast throws
            // if it is absent or another type; the other branch falls back to an empty map.
            variableRef.contains("#") ->
                (map["variables"] as Map<String, Any?>).resolveVariable(variableRef)
            else -> {
                val vars = map["variables"] as? Map<String, Any?>
                (vars ?: emptyMap()).findVariable(variableRef)
            }
        }
    } else {
        value
    }

    return when (T::class) {
        // Any Number is converted, so 8.7 becomes 8; a non-numeric value such as the string "12"
        // is not parsed and yields null.
        Int::class -> ((resolved as? Number)?.toInt() ?: (resolved as? T)) as T?
        Float::class -> ((resolved as? Number)?.toFloat() ?: (resolved as? T)) as T?
        Double::class -> ((resolved as? Number)?.toDouble() ?: (resolved as? T)) as T?
        Long::class -> ((resolved as? Number)?.toLong() ?: (resolved as? T)) as T?
        else -> resolved as? T
    }
}

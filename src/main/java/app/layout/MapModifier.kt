package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.parseColor
import variables.resolveVariable

private val LocalAnyValue = compositionLocalOf<Any> { Any() }
private val LocalBooleanValue = compositionLocalOf<Boolean?> { null }

/**
 * Reads [key] from the map and converts it to [T].
 * A value written as "{...}" is looked up in the map's "variables":
 * an inner text containing "#" is evaluated as an expression, anything else is read as a path.
 * Missing keys give [default]; read errors are printed and give null.
 */
private inline fun <reified T : Any> Map<String, Any?>.readValue(key: String, default: T?): T? {
    var value: Any? = runCatching { get(key) }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    if (value == null && !containsKey(key)) {
        value = default
    }
    val source: Any? = if (value is String && value.startsWith("{") && value.endsWith("}")) {
        val expression = value.substring(1, value.lastIndex)
        if (expression.contains("#")) {
            evaluateExpression((get("variables") as? Map<String, Any?>) ?: emptyMap(), expression)
        } else {
            resolveVariable((get("variables") as? Map<String, Any?>) ?: emptyMap(), expression)
        }
    } else {
        value
    }
    // Numbers are converted to the requested numeric type, everything else must already match
    val converted: T? = when (T::class) {
        Float::class -> if (source is Number) source.toFloat() as T else source as? T
        Double::class -> if (source is Number) source.toDouble() as T else source as? T
        Int::class -> if (source is Number) source.toInt() as T else source as? T
        Long::class -> if (source is Number) source.toLong() as T else source as? T
        else -> source as? T
    } ?: default
    return (if (converted != null) resolveValue(converted, this, key.startsWith("gradient")) else null) as T?
}

@Composable
fun Modifier.backgroundMap(map: Map<String, Any?>, isDark: Boolean): Modifier {
    // A nested "modifier" map takes the place of the given map
    val source = map.readValue<Map<String, Any?>>("modifier", null) ?: map
    val background = source.readValue<Map<String, Any?>>("background", null) ?: return this
    val color = background.readValue<String>("color", null)
    val linearGradient = background.readValue<Map<String, Any?>>("linearGradient", null)
    val cornerRadius = background.readValue("cornerRadius", 0) as Int
    return if (color != null) {
        background(parseColor(color, isDark), RoundedCornerShape(cornerRadius.dp))
    } else if (linearGradient != null) {
        gradientBrush(linearGradient, isDark)?.let { background(it, RoundedCornerShape(cornerRadius.dp)) } ?: this
    } else {
        this
    }
}

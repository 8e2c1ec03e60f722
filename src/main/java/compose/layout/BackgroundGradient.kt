package compose.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Brush
import da.GradientFactory
import p8.ColorStopKt
import v9.VariableResolver
import wd.ColorParser
import yi.ExpressionEvaluator

object BackgroundModifier {
    /**
     * Builds a gradient [Brush] from [bgValues].
     *
     * Reads "colorStops" (a list of maps, each with "position" and "color"), and "start" and
     * "end" (maps with "x" and "y"). A string value wrapped in braces is evaluated against the
     * "variables" map first. A missing start coordinate is 0, a missing end coordinate is
     * [Float.POSITIVE_INFINITY].
     *
     * @param bgValues gradient description
     * @param hasAlpha passed on to the color parser for each stop's color
     * @return the brush, or null when no color stop could be read or parsing failed
     */
    fun parseGradient(bgValues: Map<String, Any?>, hasAlpha: Boolean): Brush? = runCatching {
        val colorStops = bgValues.readGradientValue<List<Map<String, Any?>>>("colorStops", "gradient")
        val start = bgValues.readGradientValue<Map<String, Any?>>("start", "gradient")
        val end = bgValues.readGradientValue<Map<String, Any?>>("end", "gradient")

        val stops = colorStops
            ?.mapNotNull { stop ->
                val pos = stop.readGradientValue<Number>("position", "gradient")
                val colorString = stop.readGradientValue<String>("color", "gradient")
                // A stop missing its position or color is dropped instead of failing the whole
                // gradient.
                if (pos != null && colorString != null) {
                    ColorStopKt.colorStop(pos.toFloat(), ColorParser.parseHexColor(colorString, hasAlpha))
                } else {
                    null
                }
            }

        val startX = (start?.get("x") as? Number)?.toFloat() ?: 0f
        val startY = (start?.get("y") as? Number)?.toFloat() ?: 0f
        val endX = (end?.get("x") as? Number)?.toFloat() ?: Float.POSITIVE_INFINITY
        val endY = (end?.get("y") as? Number)?.toFloat() ?: Float.POSITIVE_INFINITY

        // No usable stops, including an absent "colorStops", gives null rather than an empty
        // brush.
        if (stops != null && stops.isNotEmpty()) {
            // Packs x into the high 32 bits and y into the low 32 bits of each float's raw bits.
            // The mask matters because toLong sign-extends: y = -1f has raw bits 0xBF800000, which
            // would otherwise fill the high half with ones and overwrite x.
            GradientFactory.linearGradient(
                *stops.toTypedArray(),
                (startX.toRawBits().toLong().shl(32) or startY.toRawBits().toLong().and(0xFFFFFFFFL)),
                (endX.toRawBits().toLong().shl(32) or endY.toRawBits().toLong().and(0xFFFFFFFFL))
            )
        } else {
            null
        }
    }.getOrNull()
}

/**
 * Reads [key] from this map, logging a failed lookup. A string wrapped in braces is evaluated
 * first: one containing "#" is resolved against the "variables" map, any other is evaluated as
 * an expression with the "variables" map (or an empty one).
 */
private inline fun <reified T : Any> Map<String, Any?>.readGradientValue(key: String, parentKey: String): T? {
    val result = runCatching { this[key] }
    val error = result.exceptionOrNull()
    if (error != null) {
        println("Error: ${error.message} - $key")
    }
    var value = result.getOrNull()
    if (value == null && !containsKey(key)) {
        value = null
    }
    val converted: T? = if (value is String && value.startsWith("{") && value.endsWith("}")) {
        // Drops the outer braces, so "{a+b}" becomes "a+b".
        val expression = value.substring(1, value.lastIndex)
        val evaluated = if (expression.contains("#")) {
            // Unlike the other branch, this one requires a "variables" map. Without it the cast
            // throws, and parseGradient then returns null.
            VariableResolver.resolveVariable(expression, this["variables"] as Map<String, Any?>)
        } else {
            ExpressionEvaluator.evaluate(expression, this["variables"] as? Map<String, Any?> ?: emptyMap())
        }
        convertValue<T>(evaluated)
    } else {
        convertValue<T>(value)
    }
    // For every call shown here the key does not start with "gradient", so this flag is false.
    return converted?.let { VariableResolver.resolveValue(it, this, key.startsWith(parentKey)) as T }
}

/** Casts [value] to [T], converting any number when [T] is a primitive number type. */
private inline fun <reified T : Any> convertValue(value: Any?): T? = when (T::class) {
    // An Int stored where a Float is requested is converted instead of failing the cast.
    Float::class -> if (value is Number) value.toFloat() as T else value as? T
    Double::class -> if (value is Number) value.toDouble() as T else value as? T
    Int::class -> if (value is Number) value.toInt() as T else value as? T
    Long::class -> if (value is Number) value.toLong() as T else value as? T
    else -> value as? T
}

/**
 * Must be assigned before readRecomposer first runs, or reading it throws.
 */
lateinit var LocalRecomposerScope: ProvidableCompositionLocal<Boolean?>

@Composable
fun readRecomposer(): Boolean {
    return LocalRecomposerScope.current ?: false
}

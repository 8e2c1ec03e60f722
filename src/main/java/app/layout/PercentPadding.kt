/*
 * Builds a Compose Modifier from a loosely typed attribute map. applyScrollState reads the
 * "modifier", "verticalScroll" and "horizontalScroll" entries, resolves any "{name}" references
 * against a variables map, and chains scroll modifiers onto the receiver. A nested "modifier" map,
 * once resolved through resolveEachValue, takes the place of the outer map as the source of both
 * scroll flags. The private padding helpers turn a percentage of a width or height into a size,
 * pass it through h_2, and give it to Compose padding on one side, one axis or all sides.
 */
package app.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import lookup.VariableLookup
import p2.h_2
import u.c
import u.i
import u.j1_2

/**
 * Scales size by percent hundredths: size 200 with percent 10f gives 200 * 0.1 = 20f. percentOf
 * below computes the same product.
 */
private fun fractionOf(size: Int, percent: Float): Float = size * (percent / 100f)

private fun percentOf(size: Int, percent: Float): Float = size * (percent / 100f)

/**
 * Start and end come from the width, and top and bottom come from the height. On a 400 by 200
 * area, 5 percent gives 20 on each horizontal side and 10 on each vertical side before h_2.
 */
private fun applyPercentPadding(width: Int, height: Int, m: Modifier, percent: Float): Modifier =
    m.padding(
        start = h_2(fractionOf(width, percent)),
        top = h_2(percentOf(height, percent)),
        end = h_2(fractionOf(width, percent)),
        bottom = h_2(percentOf(height, percent))
    )

/**
 * Uses the width share for both horizontal sides. The vertical, start, top, end and bottom helpers
 * below follow the same pattern for a single axis or side.
 */
private fun applyHorizontalPadding(width: Int, m: Modifier, percent: Float): Modifier =
    m.padding(
        horizontal = h_2(fractionOf(width, percent))
    )

private fun applyVerticalPadding(height: Int, m: Modifier, percent: Float): Modifier =
    m.padding(
        vertical = h_2(percentOf(height, percent))
    )

private fun applyStartPadding(width: Int, m: Modifier, percent: Float): Modifier =
    m.padding(
        start = h_2(fractionOf(width, percent))
    )

private fun applyTopPadding(height: Int, m: Modifier, percent: Float): Modifier =
    m.padding(
        top = h_2(percentOf(height, percent))
    )

private fun applyEndPadding(width: Int, m: Modifier, percent: Float): Modifier =
    m.padding(
        end = h_2(fractionOf(width, percent))
    )

private fun applyBottomPadding(height: Int, m: Modifier, percent: Float): Modifier =
    m.padding(
        bottom = h_2(percentOf(height, percent))
    )

/**
 * Returns the receiver with the vertical scroll step applied first and the horizontal step second.
 * The two state providers are passed along to the scroll helpers rather than invoked here.
 */
fun Modifier.applyScrollState(
    map: Map<String, Any?>,
    horizontalScrollState: () -> j1_2,
    verticalScrollState: () -> j1_2
): Modifier {
    // A map read that throws is logged as "Error: <message> - modifier" and then treated as
    // absent.
    var rawModifier: Any? = runCatching { map["modifier"] }
        .onFailure { println("Error: ${it.message} - modifier") }
        .getOrNull()
    if (rawModifier == null && !map.containsKey("modifier")) {
        rawModifier = null
    }
    // A value written as "{name}" is looked up in the "variables" map
    val modifierSource: Any? =
        if (rawModifier is String && rawModifier.startsWith("{") && rawModifier.endsWith("}")) {
            // Strips the braces: "{pad}" becomes "pad" and goes to VariableLookup, while
            // "{theme#pad}" keeps its "#" and goes to resolveVariable. A missing or non-map
            // variables entry becomes an empty map.
            val reference = rawModifier.substring(1, rawModifier.lastIndex)
            if (reference.contains("#")) {
                resolveVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), reference)
            } else {
                VariableLookup.findValue(map["variables"] as? Map<String, Any?> ?: emptyMap(), reference)
            }
        } else {
            rawModifier
        }
    val modifierType: Any = Map::class
    // modifierType is fixed to Map::class, so only the else arm runs. Any resolved value that is
    // not a map gives null here.
    var nestedModifier: Map<String, Any?>? = when (modifierType) {
        Float::class -> if (modifierSource is Number) modifierSource.toFloat() as Map<String, Any?> else modifierSource as? Map<String, Any?>
        Double::class -> if (modifierSource is Number) modifierSource.toDouble() as Map<String, Any?> else modifierSource as? Map<String, Any?>
        Int::class -> if (modifierSource is Number) modifierSource.toInt() as Map<String, Any?> else modifierSource as? Map<String, Any?>
        Long::class -> if (modifierSource is Number) modifierSource.toLong() as Map<String, Any?> else modifierSource as? Map<String, Any?>
        else -> modifierSource as? Map<String, Any?>
    }
    if (nestedModifier == null) {
        nestedModifier = null
    }
    // The gradient argument is always false, because "modifier" does not start with "gradient".
    // When no nested map resolves, the outer map itself supplies the scroll entries.
    val data = nestedModifier?.let {
        resolveEachValue(it, map, "modifier".startsWith("gradient")) as Map<String, Any?>?
    } ?: map

    // From here on, data may be the nested map. In that case scroll references resolve against the
    // nested map's own variables entry, not the outer map's.
    var rawVerticalScroll: Any? = runCatching { data["verticalScroll"] }
        .onFailure { println("Error: ${it.message} - verticalScroll") }
        .getOrNull()
    if (rawVerticalScroll == null && !data.containsKey("verticalScroll")) {
        rawVerticalScroll = null
    }
    val verticalScrollSource: Any? =
        if (rawVerticalScroll is String && rawVerticalScroll.startsWith("{") && rawVerticalScroll.endsWith("}")) {
            val reference = rawVerticalScroll.substring(1, rawVerticalScroll.lastIndex)
            if (reference.contains("#")) {
                resolveVariable(data["variables"] as Map<String, Any?>, reference)
            } else {
                VariableLookup.findValue(data["variables"] as? Map<String, Any?> ?: emptyMap(), reference)
            }
        } else {
            rawVerticalScroll
        }
    val verticalScrollType: Any = Boolean::class
    // verticalScrollType is Boolean::class, so only a Boolean value survives. A number, or a
    // string such as "true", yields null and no vertical scroll flag.
    var verticalScrollValue: Boolean? = when (verticalScrollType) {
        Float::class -> if (verticalScrollSource is Number) verticalScrollSource.toFloat() as Boolean else verticalScrollSource as? Boolean
        Double::class -> if (verticalScrollSource is Number) verticalScrollSource.toDouble() as Boolean else verticalScrollSource as? Boolean
        Int::class -> if (verticalScrollSource is Number) verticalScrollSource.toInt() as Boolean else verticalScrollSource as? Boolean
        Long::class -> if (verticalScrollSource is Number) verticalScrollSource.toLong() as Boolean else verticalScrollSource as? Boolean
        else -> verticalScrollSource as? Boolean
    }
    if (verticalScrollValue == null) {
        verticalScrollValue = null
    }
    val verticalScrollFlag: Boolean? = verticalScrollValue?.let {
        resolveEachValue(it, data, "verticalScroll".startsWith("gradient")) as Boolean?
    }

    // Repeats the vertical steps for the horizontalScroll key, with the same error logging,
    // reference resolution and Boolean filtering.
    var rawHorizontalScroll: Any? = runCatching { data["horizontalScroll"] }
        .onFailure { println("Error: ${it.message} - horizontalScroll") }
        .getOrNull()
    if (rawHorizontalScroll == null && !data.containsKey("horizontalScroll")) {
        rawHorizontalScroll = null
    }
    val horizontalScrollSource: Any? =
        if (rawHorizontalScroll is String && rawHorizontalScroll.startsWith("{") && rawHorizontalScroll.endsWith("}")) {
            val reference = rawHorizontalScroll.substring(1, rawHorizontalScroll.lastIndex)
            if (reference.contains("#")) {
                resolveVariable(data["variables"] as Map<String, Any?>, reference)
            } else {
                VariableLookup.findValue(data["variables"] as? Map<String, Any?> ?: emptyMap(), reference)
            }
        } else {
            rawHorizontalScroll
        }
    val horizontalScrollType: Any = Boolean::class
    var horizontalScrollValue: Boolean? = when (horizontalScrollType) {
        Float::class -> if (horizontalScrollSource is Number) horizontalScrollSource.toFloat() as Boolean else horizontalScrollSource as? Boolean
        Double::class -> if (horizontalScrollSource is Number) horizontalScrollSource.toDouble() as Boolean else horizontalScrollSource as? Boolean
        Int::class -> if (horizontalScrollSource is Number) horizontalScrollSource.toInt() as Boolean else horizontalScrollSource as? Boolean
        Long::class -> if (horizontalScrollSource is Number) horizontalScrollSource.toLong() as Boolean else horizontalScrollSource as? Boolean
        else -> horizontalScrollSource as? Boolean
    }
    if (horizontalScrollValue == null) {
        horizontalScrollValue = null
    }
    val horizontalScrollFlag: Boolean? = horizontalScrollValue?.let {
        resolveEachValue(it, data, "horizontalScroll".startsWith("gradient")) as Boolean?
    }

    // The vertical result becomes the receiver for the horizontal step, so the vertical scroll
    // modifier sits earlier in the chain than the horizontal one.
    val withVerticalScroll = this.applyIfNotNull(verticalScrollFlag) {
        applyVerticalScroll(verticalScrollState, this, it)
    }
    val withHorizontalScroll = withVerticalScroll.applyIfNotNull(horizontalScrollFlag) {
        applyHorizontalScroll(horizontalScrollState, this, it)
    }
    return withHorizontalScroll
}

/**
 * The provider is called only when value is true, and its state is passed to i. For false, m is
 * returned unchanged and the provider is never invoked.
 */
private fun applyVerticalScroll(provider: () -> j1_2, m: Modifier, value: Boolean): Modifier =
    if (value) {
        m.i(provider())
    } else m

/**
 * Mirrors applyVerticalScroll, but hands the provider's state to c instead of i.
 */
private fun applyHorizontalScroll(
    provider: () -> j1_2,
    m: Modifier,
    value: Boolean
): Modifier =
    if (value) {
        m.c(provider())
    } else m

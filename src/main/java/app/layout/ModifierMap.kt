/*
 * Turns a loosely typed map, such as one read from a layout description, into a Compose Modifier
 * chain for size, fill and padding. The code first reads an optional "modifier" entry and resolves
 * it. When that entry yields a map, all later keys are read from it instead of from the input.
 * Each key is read the same way: a "{…}" placeholder is looked up among the current map's
 * "variables", numbers are cut to whole dp, values of the wrong type are dropped, and the rest
 * goes through resolveValue. The remaining values are then applied in a fixed order, ending with
 * padding sized from the screen dimensions passed in.
 */
package app.layout

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gf.VariableLookup

// Values written as "{name}" are looked up in the "variables" map before use.
private fun Modifier.applyModifierMap(
    data: Map<String, Any?>,
    screenWidthDp: Int,
    screenHeightDp: Int
): Modifier {
    // map starts as the input and can be swapped once, at the "modifier" step; every read after
    // that, "variables" included, uses whichever map is current.
    var map = data

    // Any exception thrown while reading the key is printed with the key name, and the value is
    // then treated as absent.
    val allModifiers = run { val result = kotlin.runCatching { data["modifier"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - modifier") }; result.getOrNull() }?.let {
        // For a string such as "{card}", the name "card" is taken between the first character and
        // the last closing brace. A name holding "#", as in "{theme#size}", goes to
        // resolveVariable, and any other name goes to VariableLookup.find. Both look in the
        // "variables" entry, or in an empty map when that entry is missing or not a map.
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            // Values that are not placeholders, including strings without both braces, pass
            // through unchanged; the result is kept only if it is a map.
            it
        }
    } as? Map<String, Any?>

    // "modifier".startsWith("gradient") evaluates to false, and the same literal form gives false
    // for every key below. When this step yields a non-null map, it replaces map, so width, height
    // and the rest come from the resolved modifier map rather than from the top level of data.
    allModifiers?.resolveValue(map, "modifier".startsWith("gradient"))?.let { map = it }

    val width = run { val result = kotlin.runCatching { map["width"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - width") }; result.getOrNull() }?.let {
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = map["variables"] as Map<String, Any?>
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            it
        }
    }?.let {
        // Any Number is cut to Int, so 12.7 becomes 12 and 16L becomes 16. A string such as "12"
        // stays a String, and the as? Int cast turns it into null, so no width is applied.
        when (it) {
            is Number -> it.toInt()
            else -> it
        }
    } as? Int

    // resolveValue runs only when width ended up as an Int; a null width skips it and later skips
    // the width step in the chain.
    val width2 = width?.let { it.resolveValue(map, "width".startsWith("gradient")) }
    // height repeats the width steps: it is read with error printing, placeholder lookup and
    // Number-to-Int conversion, and any non-Int result is dropped.
    val height = run { val result = kotlin.runCatching { map["height"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - height") }; result.getOrNull() }?.let {
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = map["variables"] as Map<String, Any?>
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            it
        }
    }?.let {
        when (it) {
            is Number -> it.toInt()
            else -> it
        }
    } as? Int

    val height2 = height?.let { it.resolveValue(map, "height".startsWith("gradient")) }
    // size is read exactly like width and height and is later applied before either of them.
    val size = run { val result = kotlin.runCatching { map["size"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - size") }; result.getOrNull() }?.let {
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = map["variables"] as Map<String, Any?>
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            it
        }
    }?.let {
        when (it) {
            is Number -> it.toInt()
            else -> it
        }
    } as? Int

    val size2 = size?.let { it.resolveValue(map, "size".startsWith("gradient")) }
    // A flag is kept only when the resolved value is an actual Boolean; the string "true" or the
    // number 1 becomes null, and the flag is skipped.
    val fillMaxWidth = run { val result = kotlin.runCatching { map["fillMaxWidth"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - fillMaxWidth") }; result.getOrNull() }?.let {
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = map["variables"] as Map<String, Any?>
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            it
        }
    } as? Boolean

    val fillMaxWidth2 = fillMaxWidth?.let { it.resolveValue(map, "fillMaxWidth".startsWith("gradient")) }
    val fillMaxHeight = run { val result = kotlin.runCatching { map["fillMaxHeight"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - fillMaxHeight") }; result.getOrNull() }?.let {
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = map["variables"] as Map<String, Any?>
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            it
        }
    } as? Boolean

    val fillMaxHeight2 = fillMaxHeight?.let { it.resolveValue(map, "fillMaxHeight".startsWith("gradient")) }
    val fillMaxSize = run { val result = kotlin.runCatching { map["fillMaxSize"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - fillMaxSize") }; result.getOrNull() }?.let {
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = map["variables"] as Map<String, Any?>
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            it
        }
    } as? Boolean

    val fillMaxSize2 = fillMaxSize?.let { it.resolveValue(map, "fillMaxSize".startsWith("gradient")) }
    // padding must resolve to a map. Its keys are not read here but are passed whole to
    // applyPadding2.
    val padding = run { val result = kotlin.runCatching { map["padding"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - padding") }; result.getOrNull() }?.let {
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = map["variables"] as Map<String, Any?>
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            it
        }
    } as? Map<String, Any?>

    val padding2 = padding?.let { it.resolveValue(map, "padding".startsWith("gradient")) }
    // percentPadding is also kept only as a map. It is applied last, together with the screen
    // width and height in dp.
    val percentPadding = run { val result = kotlin.runCatching { map["percentPadding"] }; result.exceptionOrNull()?.let { println("Error: ${it.message} - percentPadding") }; result.getOrNull() }?.let {
        if (it is String && it.startsWith("{") && it.endsWith("}")) {
            if(it.substring(1, it.lastIndexOf("}")).contains("#")) {
                val variableData = map["variables"] as Map<String, Any?>
                variableData.resolveVariable(it.substring(1, it.lastIndexOf("}")))
            } else {
                val variableData = (map["variables"] as? Map<String, Any?>) ?: emptyMap()
                VariableLookup.find(variableData, it.substring(1, it.lastIndexOf("}")))
            }
        } else {
            it
        }
    } as? Map<String, Any?>

    val percentPadding2 = percentPadding?.let { it.resolveValue(map, "percentPadding".startsWith("gradient")) }

    // Order matters in a Compose chain: size constraints placed earlier bound those placed later.
    // For example, a size of 100 followed by a width of 200 is measured within 100 dp. Padding
    // comes after every size and fill step, so it is laid out inside the dimensions set before it.
    return this
        .applyIfNotNull(size2) { applySize(it) }
        .applyIfNotNull(fillMaxHeight2) { applyFillMaxHeight(it) }
        .applyIfNotNull(fillMaxWidth2) { applyFillMaxWidth(it) }
        .applyIfNotNull(fillMaxSize2) { applyFillMaxSize(it) }
        .applyIfNotNull(height2) { applyHeight(it) }
        .applyIfNotNull(width2) { applyWidth(it) }
        .applyIfNotNull(padding2) { applyPadding(it) }
        .applyIfNotNull(percentPadding2) { applyPercentPadding(screenWidthDp, screenHeightDp, it) }
}

/**
 * Each helper wraps one Compose call and converts the whole number made above into dp.
 */
private fun Modifier.applySize(size: Int) = this.size(size.dp)
/**
 * A false flag returns the chain unchanged instead of adding a modifier.
 */
private fun Modifier.applyFillMaxHeight(fillMaxHeight: Boolean) = if (fillMaxHeight) this.fillMaxHeight() else this
private fun Modifier.applyFillMaxWidth(fillMaxWidth: Boolean) = if (fillMaxWidth) this.fillMaxWidth() else this
private fun Modifier.applyFillMaxSize(fillMaxSize: Boolean) = if (fillMaxSize) this.fillMaxSize() else this
private fun Modifier.applyHeight(height: Int) = this.height(height.dp)
private fun Modifier.applyWidth(width: Int) = this.width(width.dp)
private fun Modifier.applyPadding(padding: Map<String, Any?>) : Modifier = this.applyPadding2(padding)
/**
 * The screen width and height in dp are forwarded to applyGradientPadding together with the
 * percent map.
 */
private fun Modifier.applyPercentPadding(screenWidthDp: Int, screenHeightDp: Int, percentPadding: Map<String, Any?>) : Modifier = this.applyGradientPadding(percentPadding, screenWidthDp, screenHeightDp)

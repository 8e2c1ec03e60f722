/*
 * Turns a loosely typed padding map into padding modifiers on the receiver. Seven keys (all,
 * horizontal, vertical, start, top, end, bottom) are each read the same way: a "{name}"
 * placeholder is swapped for a variable's value, the result is kept only if it is a number, and it
 * is passed through resolveGradient along with the whole map. The resolved sides are then chained
 * onto the receiver through applyIfNotNull. Screen width goes with start, end and horizontal,
 * screen height with top, bottom and vertical, and "all" gets both.
 */
package app.layout

import androidx.compose.ui.Modifier
import gf.lookup

// Reads each padding side from the map; a value written as "{name}" is resolved from the "variables" map.
fun Modifier.applyGradientPadding(paddingMap: Map<String, Any>, screenWidthDp: Int, screenHeightDp: Int): Modifier {
    // A missing "all" key gives null, and that null is carried through every later step, so the
    // side is left out rather than set to zero. The brace test needs both ends, so "{gap" or
    // "gap}" stays a plain string.
    val gradientAllPadding = getValueFromMapNotNull1<Any?>(paddingMap, "all")?.let { planValue ->
        when (planValue) {
            is String ->
                if (planValue.startsWith("{") && planValue.endsWith("}")) {
                    // Strips the braces. For "{gap}" lastIndex is 4, so substring(1, 4) gives
                    // "gap", and "{}" gives an empty name.
                    val variableNameL = planValue.substring(1, planValue.lastIndex)
                    // A name containing "#" is handed to resolveVariable. This branch casts
                    // "variables" with a plain cast, so it requires that entry to be present and
                    // to be a map.
                    if (variableNameL.contains("#")) {
                        val variableMapL = paddingMap["variables"] as Map<String, Any?>
                        resolveVariable(variableMapL, variableNameL)
                    } else {
                        // Without "#", a missing or non-map "variables" entry falls back to an
                        // empty map, so lookup is still called and simply has nothing to find.
                        val variableMapL = paddingMap["variables"] as? Map<String, Any>
                        lookup(variableMapL ?: emptyMap(), variableNameL)
                    }
                } else {
                    // A string without braces is passed on as it is. The numeric step below turns
                    // every string into null, so a quoted "8" leaves this side unset.
                    planValue
                }

            else -> planValue
        }
    }.let { if (it is Number) it.toFloat() else it as? Float }?.let {
        // Before this call, any Number is widened to Float (8 becomes 8.0f, a double 0.5 becomes
        // 0.5f) and anything else becomes null. That means resolveGradient only ever receives a
        // Float. The third argument tests whether the key name starts with "gradient", which is
        // false for "all".
        resolveGradient(it, paddingMap, "all".startsWith("gradient"))
    }
    // Same steps as for "all", keyed on "horizontal". The result is later passed along with screen
    // width only.
    val gradientHorizontalPadding = getValueFromMapNotNull1<Any?>(paddingMap, "horizontal")?.let { planValue ->
        when (planValue) {
            is String ->
                if (planValue.startsWith("{") && planValue.endsWith("}")) {
                    val variableNameL = planValue.substring(1, planValue.lastIndex)
                    if (variableNameL.contains("#")) {
                        val variableMapL = paddingMap["variables"] as Map<String, Any?>
                        resolveVariable(variableMapL, variableNameL)
                    } else {
                        val variableMapL = paddingMap["variables"] as? Map<String, Any>
                        lookup(variableMapL ?: emptyMap(), variableNameL)
                    }
                } else {
                    planValue
                }

            else -> planValue
        }
    }.let { if (it is Number) it.toFloat() else it as? Float }?.let {
        // The "gradient" prefix test on "horizontal" is false here as well.
        resolveGradient(
            it,
            paddingMap,
            "horizontal".startsWith("gradient")
        )
    }
    // Same steps keyed on "vertical". The result is later paired with screen height only, and the
    // prefix test below is false.
    val gradientVerticalPadding = getValueFromMapNotNull1<Any?>(paddingMap, "vertical")?.let { planValue ->
        when (planValue) {
            is String ->
                if (planValue.startsWith("{") && planValue.endsWith("}")) {
                    val variableNameL = planValue.substring(1, planValue.lastIndex)
                    if (variableNameL.contains("#")) {
                        val variableMapL = paddingMap["variables"] as Map<String, Any?>
                        resolveVariable(variableMapL, variableNameL)
                    } else {
                        val variableMapL = paddingMap["variables"] as? Map<String, Any>
                        lookup(variableMapL ?: emptyMap(), variableNameL)
                    }
                } else {
                    planValue
                }

            else -> planValue
        }
    }.let { if (it is Number) it.toFloat() else it as? Float }?.let {
        resolveGradient(
            it,
            paddingMap,
            "vertical".startsWith("gradient")
        )
    }
    // Same steps keyed on "start". The result is paired with screen width, and the prefix test is
    // false.
    val gradientStartPadding = getValueFromMapNotNull1<Any?>(paddingMap, "start")?.let { planValue ->
        when (planValue) {
            is String ->
                if (planValue.startsWith("{") && planValue.endsWith("}")) {
                    val variableNameL = planValue.substring(1, planValue.lastIndex)
                    if (variableNameL.contains("#")) {
                        val variableMapL = paddingMap["variables"] as Map<String, Any?>
                        resolveVariable(variableMapL, variableNameL)
                    } else {
                        val variableMapL = paddingMap["variables"] as? Map<String, Any>
                        lookup(variableMapL ?: emptyMap(), variableNameL)
                    }
                } else {
                    planValue
                }

            else -> planValue
        }
    }.let { if (it is Number) it.toFloat() else it as? Float }?.let {
        resolveGradient(
            it,
            paddingMap,
            "start".startsWith("gradient")
        )
    }
    // Same steps keyed on "top". The result is paired with screen height, and the prefix test is
    // false.
    val gradientTopPadding = getValueFromMapNotNull1<Any?>(paddingMap, "top")?.let { planValue ->
        when (planValue) {
            is String ->
                if (planValue.startsWith("{") && planValue.endsWith("}")) {
                    val variableNameL = planValue.substring(1, planValue.lastIndex)
                    if (variableNameL.contains("#")) {
                        val variableMapL = paddingMap["variables"] as Map<String, Any?>
                        resolveVariable(variableMapL, variableNameL)
                    } else {
                        val variableMapL = paddingMap["variables"] as? Map<String, Any>
                        lookup(variableMapL ?: emptyMap(), variableNameL)
                    }
                } else {
                    planValue
                }

            else -> planValue
        }
    }.let { if (it is Number) it.toFloat() else it as? Float }?.let {
        resolveGradient(
            it,
            paddingMap,
            "top".startsWith("gradient")
        )
    }
    // Same steps keyed on "end". The result is paired with screen width, and the prefix test is
    // false.
    val gradientEndPadding = getValueFromMapNotNull1<Any?>(paddingMap, "end")?.let { planValue ->
        when (planValue) {
            is String ->
                if (planValue.startsWith("{") && planValue.endsWith("}")) {
                    val variableNameL = planValue.substring(1, planValue.lastIndex)
                    if (variableNameL.contains("#")) {
                        val variableMapL = paddingMap["variables"] as Map<String, Any?>
                        resolveVariable(variableMapL, variableNameL)
                    } else {
                        val variableMapL = paddingMap["variables"] as? Map<String, Any>
                        lookup(variableMapL ?: emptyMap(), variableNameL)
                    }
                } else {
                    planValue
                }

            else -> planValue
        }
    }.let { if (it is Number) it.toFloat() else it as? Float }?.let {
        resolveGradient(
            it,
            paddingMap,
            "end".startsWith("gradient")
        )
    }
    // Same steps keyed on "bottom". The result is paired with screen height, and the prefix test
    // is false.
    val gradientBottomPadding = getValueFromMapNotNull1<Any?>(paddingMap, "bottom")?.let { planValue ->
        when (planValue) {
            is String ->
                if (planValue.startsWith("{") && planValue.endsWith("}")) {
                    val variableNameL = planValue.substring(1, planValue.lastIndex)
                    if (variableNameL.contains("#")) {
                        val variableMapL = paddingMap["variables"] as Map<String, Any?>
                        resolveVariable(variableMapL, variableNameL)
                    } else {
                        val variableMapL = paddingMap["variables"] as? Map<String, Any>
                        lookup(variableMapL ?: emptyMap(), variableNameL)
                    }
                } else {
                    planValue
                }

            else -> planValue
        }
    }.let { if (it is Number) it.toFloat() else it as? Float }?.let {
        resolveGradient(
            it,
            paddingMap,
            "bottom".startsWith("gradient")
        )
    }

    // Each side's value, possibly null, goes to applyIfNotNull together with the modifier built so
    // far, in the fixed order all, horizontal, vertical, start, top, end, bottom. Each lambda gets
    // only the screen dimension for its axis, so changing that order or swapping width and height
    // changes which padding is applied and against what.
    return this
        .applyIfNotNull(gradientAllPadding) { mod, value ->
            applyPercentPadding(
                screenWidthDp,
                screenHeightDp,
                mod,
                value
            )
        }
        .applyIfNotNull(gradientHorizontalPadding) { mod, value ->
            applyHorizontalPadding(
                screenWidthDp,
                mod,
                value
            )
        }
        .applyIfNotNull(gradientVerticalPadding) { mod, value ->
            applyVerticalPadding(
                screenHeightDp,
                mod,
                value
            )
        }
        .applyIfNotNull(gradientStartPadding) { mod, value ->
            applyStartPadding(
                screenWidthDp,
                mod,
                value
            )
        }
        .applyIfNotNull(gradientTopPadding) { mod, value ->
            applyTopPadding(
                screenHeightDp,
                mod,
                value
            )
        }
        .applyIfNotNull(gradientEndPadding) { mod, value ->
            applyEndPadding(
                screenWidthDp,
                mod,
                value
            )
        }
        .applyIfNotNull(gradientBottomPadding) { mod, value ->
            applyBottomPadding(
                screenHeightDp,
                mod,
                value
            )
        }
}

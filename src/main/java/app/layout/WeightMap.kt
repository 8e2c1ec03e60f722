/*
 * Turns the "modifier" and "weight" entries of a property map into a Compose weight modifier. The
 * "modifier" entry is read first: a "{...}" string is resolved from the map's "variables", and if
 * the result is a map, ValueResolver.resolve turns it into the working map for the next step. The
 * "weight" entry is then read from that working map with the same brace handling, coerced to Float
 * and passed through ValueResolver again. The final value is applied through the provider held in
 * modifierApplyLocal, which the enclosing layout scope must supply for the weight to have any
 * effect.
 */
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import expression.VariableLookup
import z.n0_2
import z.p_2

// Layout scope that the weight modifier is applied in
private val modifierApplyLocal: ProvidableCompositionLocal<Any?> = compositionLocalOf {
    createPlaceholder()
}

@Composable
fun Modifier.applyWeightMap(map: Map<String, Any?>): Modifier {
    // Working map. It is replaced by the resolved "modifier" map when one exists, so the later
    // "weight" and "variables" lookups read from that map instead.
    var currentMap = map

    // If reading the entry throws, runCatching prints the message and the value becomes null.
    var weight = runCatching { map["modifier"] }
        .onFailure { println("Error: ${it.message} - modifier") }
        .getOrNull() ?: if (!map.containsKey("modifier")) null else null
    // "{...}" refers to a value taken from the "variables" map
    if (weight is String && weight.startsWith("{") && weight.endsWith("}")) {

        // The braces are stripped, so "{w}" becomes "w". An expression containing "#" goes to
        // ValueResolver.evaluate; otherwise it is looked up by name. A missing "variables" map
        // falls back to an empty map.
        val resolvedValue = weight.substring(1, weight.lastIndex).let { expression ->
            if (expression.contains("#")) {
                ValueResolver.evaluate(map["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
            } else {
                VariableLookup.lookup(map["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
            }
        }

        // The subject Map::class equals none of the numeric class branches, so only the else
        // branch runs. The resolved value is kept if it is a map; otherwise weight becomes null.
        weight = when (Map::class) {
            Float::class -> when (resolvedValue) {
                is Number -> resolvedValue.toFloat() as Map<String, Any?>
                else -> resolvedValue as? Map<String, Any?>
            }
            Double::class -> when (resolvedValue) {
                is Number -> resolvedValue.toDouble() as Map<String, Any?>
                else -> resolvedValue as? Map<String, Any?>
            }
            Int::class -> when (resolvedValue) {
                is Number -> resolvedValue.toInt() as Map<String, Any?>
                else -> resolvedValue as? Map<String, Any?>
            }
            Long::class -> when (resolvedValue) {
                is Number -> resolvedValue.toLong() as Map<String, Any?>
                else -> resolvedValue as? Map<String, Any?>
            }
            else -> resolvedValue as? Map<String, Any?>
        } ?: null
    } else {

        // A literal entry takes the same path, so a number such as 2 yields null and only a map
        // survives.
        weight = when (Map::class) {
            Float::class -> when (weight) {
                is Number -> weight.toFloat() as Map<String, Any?>
                else -> weight as? Map<String, Any?>
            }
            Double::class -> when (weight) {
                is Number -> weight.toDouble() as Map<String, Any?>
                else -> weight as? Map<String, Any?>
            }
            Int::class -> when (weight) {
                is Number -> weight.toInt() as Map<String, Any?>
                else -> weight as? Map<String, Any?>
            }
            Long::class -> when (weight) {
                is Number -> weight.toLong() as Map<String, Any?>
                else -> weight as? Map<String, Any?>
            }
            else -> weight as? Map<String, Any?>
        } ?: null
    }

    if (weight != null) {
        // A non-null result becomes the new working map, and a null result keeps the previous one.
        // The third argument is always false here.
        currentMap = ValueResolver.resolve<Map<String, Any?>>(weight, map, "modifier".startsWith("gradient")) ?: currentMap
    }

    var weight2 = runCatching { currentMap["weight"] }
        .onFailure { println("Error: ${it.message} - weight") }
        .getOrNull() ?: if (!currentMap.containsKey("weight")) null else null
    // The "weight" entry gets the same brace handling, now against the working map's "variables".
    if (weight2 is String && weight2.startsWith("{") && weight2.endsWith("}")) {

        val resolvedValue = weight2.substring(1, weight2.lastIndex).let { expression ->
            if (expression.contains("#")) {
                ValueResolver.evaluate(currentMap["variables"] as Map<String, Any?>, expression)
            } else {
                VariableLookup.lookup(currentMap["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
            }
        }

        // The subject Float::class selects the first branch. Any Number is converted, so 2 becomes
        // 2.0f and 0.5 becomes 0.5f; any other value survives only if it is already a Float.
        weight2 = when (Float::class) {
            Float::class -> when (resolvedValue) {
                is Number -> resolvedValue.toFloat()
                else -> resolvedValue as? Float
            }
            Double::class -> when (resolvedValue) {
                is Number -> resolvedValue.toDouble() as Float
                else -> resolvedValue as? Float
            }
            Int::class -> when (resolvedValue) {
                is Number -> resolvedValue.toInt() as Float
                else -> resolvedValue as? Float
            }
            Long::class -> when (resolvedValue) {
                is Number -> resolvedValue.toLong() as Float
                else -> resolvedValue as? Float
            }
            else -> resolvedValue as? Float
        } ?: null
    } else {

        // A literal weight is converted the same way, so "heavy" becomes null.
        weight2 = when (Float::class) {
            Float::class -> when (weight2) {
                is Number -> weight2.toFloat()
                else -> weight2 as? Float
            }
            Double::class -> when (weight2) {
                is Number -> weight2.toDouble() as Float
                else -> weight2 as? Float
            }
            Int::class -> when (weight2) {
                is Number -> weight2.toInt() as Float
                else -> weight2 as? Float
            }
            Long::class -> when (weight2) {
                is Number -> weight2.toLong() as Float
                else -> weight2 as? Float
            }
            else -> weight2 as? Float
        } ?: null
    }

    if (weight2 != null) {
        // This last pass uses the working map as context and may return null, which drops the
        // weight.
        weight2 = ValueResolver.resolve<Float>(weight2, currentMap, "weight".startsWith("gradient"))
    }

    return then((weight2 as Float?)
        ?.let {
            // Only the two provider types checked below apply the weight. For any other provider,
            // or for a null weight, then receives a plain Modifier, so the receiver chain comes
            // back unchanged.
            when (val provider = modifierApplyLocal.current) {
                is n0_2 -> with(provider) { Modifier.b(it) }
                is p_2 -> with(provider) { Modifier.b(it) }
                else -> null
            }
        } ?: Modifier
    )
}

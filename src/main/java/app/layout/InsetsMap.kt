/*
 * Turns a loosely typed settings map into Compose modifiers. insetsMap reads a "modifier" entry,
 * then an "insets" entry inside it, then a "types" list. At each level, a string written as
 * "{name}" is looked up in that level's "variables" map. It then pads the modifier by each named
 * window inset. Modifier.map reads the window size in dp and chains the modifier, weight,
 * background and insets steps in that order.
 */
package app.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import variables.lookupVariable

val DarkThemeLocal = compositionLocalOf<Boolean?> { emptyBoolean() }

val LocalMessage = compositionLocalOf<Any?> { createPlaceholder() }

/**
 * Adds the block's result only when value is non-null; otherwise it returns the receiver
 * unchanged, so callers can chain it without branching.
 */
fun <T> Modifier.ifNotNull(value: T?, block: Modifier.(T) -> Modifier): Modifier {
    return if (value != null) this.then(Modifier.block(value)) else this
}

/**
 * An unset or null flag reads as false, so light is the default.
 */
@Composable
fun isDarkTheme(): Boolean = DarkThemeLocal.current ?: false

@Composable
fun Modifier.insetsMap(map: Map<String, Any?>): Modifier {
    // A missing key yields null; runCatching logs any failure while reading the entry and also
    // yields null.
    val modifierValue = runCatching { map["modifier"] }
        .onFailure { println("Error: ${it.message} - modifier") }
        .getOrNull()
    val modifierRaw = if (modifierValue is String && modifierValue.startsWith("{") && modifierValue.endsWith("}")) {
        // "{name}" points to an entry of the "variables" map
        val key = modifierValue.substring(1, modifierValue.lastIndex)
        if (key.contains("#")) {
            resolveVariable(map["variables"] as Map<String, Any?>, key)
        } else {
            lookupVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
    } else {
        modifierValue
    }
    // When the resolved value is not a map, the whole input map is used, so "insets" may sit at
    // the top level. The flag argument is the constant expression
    // "modifier".startsWith("gradient"), which is false.
    val modMap = (modifierRaw as? Map<String, Any?>)
        ?.let { resolveValue(it, map, "modifier".startsWith("gradient")) } ?: map

    val insetsValue = runCatching { modMap["insets"] }
        .onFailure { println("Error: ${it.message} - insets") }
        .getOrNull()
    val insetsRaw = if (insetsValue is String && insetsValue.startsWith("{") && insetsValue.endsWith("}")) {
        val key = insetsValue.substring(1, insetsValue.lastIndex)
        if (key.contains("#")) {
            resolveVariable(modMap["variables"] as Map<String, Any?>, key)
        } else {
            lookupVariable(modMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
    } else {
        insetsValue
    }
    // Stays null when "insets" is absent or not a map, which makes the function return the
    // receiver unchanged.
    val insetsMap = (insetsRaw as? Map<String, Any?>)
        ?.let { resolveValue(it, modMap, "insets".startsWith("gradient")) }

    val type = insetsMap?.let { i ->
        val typesValue = runCatching { i["types"] }
            .onFailure { println("Error: ${it.message} - types") }
            .getOrNull()
        val typesRaw = if (typesValue is String && typesValue.startsWith("{") && typesValue.endsWith("}")) {
            val key = typesValue.substring(1, typesValue.lastIndex)
            if (key.contains("#")) {
                resolveVariable(i["variables"] as Map<String, Any?>, key)
            } else {
                lookupVariable(i["variables"] as? Map<String, Any?> ?: emptyMap(), key)
            }
        } else {
            typesValue
        }
        (typesRaw as? List<*>)
            ?.let { resolveValue(it, i, "types".startsWith("gradient")) }
            ?.takeIf { it.isNotEmpty() }
            ?.fold(this) { modifier, item ->
                val window = when (item as String) {
                    "ime" -> WindowInsets.ime
                    "navigationBars" -> WindowInsets.navigationBars
                    "statusBars" -> WindowInsets.statusBars
                    "systemBars" -> WindowInsets.systemBars
                    "safeDrawing" -> WindowInsets.safeDrawing
                    "displayCutout" -> WindowInsets.displayCutout
                    else -> null
                }
                window?.let {
                    // asPaddingValues is composable and reads the current inset sizes, so the
                    // padding follows the window as the insets change.
                    val values = it.asPaddingValues()
                    modifier.then(Modifier.padding(values))
                } ?: modifier
            }
    }
    return type ?: this
}

@Composable
fun Modifier.map(
    map: Map<String, Any?>,
    dark: Boolean = isDarkTheme()
): Modifier {
    val screenWidth = LocalWindowInfo.current.containerSize.width
    val screenHeight = LocalWindowInfo.current.containerSize.height
    // Converts the container's pixel size to dp. For example, 1080 px at density 2.625 is about
    // 411.4 dp, which is truncated to 411 when passed on.
    val (widthDp, heightDp) = with(LocalDensity.current) { screenWidth.toDp() to screenHeight.toDp() }

    // Order matters because each step wraps the modifier built so far, so the insets padding is
    // applied last.
    return this
        .applyModifierMap(map, widthDp.value.toInt(), heightDp.value.toInt())
        .applyWeightMap(map)
        .backgroundMap(map, dark)
        .insetsMap(map)
}

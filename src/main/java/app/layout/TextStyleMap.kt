/*
 * Turns a loosely typed style map into a TextStyle. Each of five keys (color, fontSize,
 * fontWeight, fontStyle, textDecoration) goes through the same steps. The entry is read, and a
 * "{name}" reference is replaced with the matching entry of the map's own "variables" map. The
 * result is passed through DimensionResolver.resolve, then converted to the matching TextStyle
 * field type. Color and font size fall back to defaults when nothing resolves, while weight, style
 * and decoration are handed to converter helpers even when null.
 */
package app.layout

import c1.Color
import d2.TextStyle
import ff.ColorParser
import g2.FontStyle
import g2.FontWeight
import gf.VariableLookup
import o2.TextDecoration
import p2.TextUnit
import p2.TextUnits

/**
 * Holds no state; its parsing method works only on its arguments.
 */
class RichTextParser {

    /**
     * Returns null only for a null map; any other map, even an empty one, yields a TextStyle with
     * default color and size. isDarkTheme is used only when the color string is parsed.
     */
    private fun parseTextStyle(styleMap: Map<String, Any?>?, isDarkTheme: Boolean): TextStyle? {
        if (styleMap == null) return null
        // The read is wrapped so that a map whose get throws is logged with the key name. The
        // entry is then treated as absent rather than aborting the whole parse.
        val colorResult = runCatching { styleMap["color"] }
        colorResult.exceptionOrNull()?.let { println("Error: ${it.message} - color") }
        // A plain string is kept as is. A braced name that resolves to a non-string variable gives
        // null, and any non-string entry gives null.
        val colorValue: String? = when (val value = colorResult.getOrNull()) {
            is String -> {
                // A value written as "{name}" is looked up in the "variables" map
                if (value.startsWith("{") && value.endsWith("}")) {
                    // Strips the outer braces, so "{primary}" becomes "primary"; "{}" gives an
                    // empty name.
                    val variableName = value.substring(1, value.length - 1)
                    // Names containing '#' go to DimensionResolver.lookupVariable and all others
                    // to VariableLookup.lookup. A missing or non-map "variables" entry is passed
                    // as an empty map.
                    val variableValue = if (variableName.contains("#")) {
                        DimensionResolver.lookupVariable((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    } else {
                        VariableLookup.lookup((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    }
                    variableValue as? String
                } else {
                    value
                }
            }
            else -> null
        }
        val resolvedColor = colorValue?.let { DimensionResolver.resolve(it, styleMap, "color".startsWith("gradient")) }
        val fontSizeResult = runCatching { styleMap["fontSize"] }
        fontSizeResult.exceptionOrNull()?.let { println("Error: ${it.message} - fontSize") }
        // Unlike the string-valued keys, a number is accepted directly (14 becomes 14f), and a
        // braced reference must resolve to a number.
        val fontSizeValue: Float? = when (val value = fontSizeResult.getOrNull()) {
            is String -> {
                if (value.startsWith("{") && value.endsWith("}")) {
                    val variableName = value.substring(1, value.length - 1)
                    val variableValue = if (variableName.contains("#")) {
                        DimensionResolver.lookupVariable((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    } else {
                        VariableLookup.lookup((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    }
                    val floatValue = when (variableValue) {
                        is Number -> variableValue.toFloat()
                        is Float -> variableValue
                        else -> null
                    }
                    floatValue
                } else {
                    // A plain string such as "14" is not parsed, so the font size stays null and
                    // the default size is used.
                    null
                }
            }
            is Number -> value.toFloat()
            else -> null
        }
        // Only a non-null float is resolved; the same resolve step follows each of the other four
        // keys with that key's value.
        val resolvedFontSize = fontSizeValue?.let { DimensionResolver.resolve(it, styleMap, "fontSize".startsWith("gradient")) }
        val fontWeightResult = runCatching { styleMap["fontWeight"] }
        fontWeightResult.exceptionOrNull()?.let { println("Error: ${it.message} - fontWeight") }
        // Font weight, font style and text decoration repeat the color handling exactly, differing
        // only in the key read and the key named in the error message.
        val fontWeightValue: String? = when (val value = fontWeightResult.getOrNull()) {
            is String -> {
                if (value.startsWith("{") && value.endsWith("}")) {
                    val variableName = value.substring(1, value.length - 1)
                    val variableValue = if (variableName.contains("#")) {
                        DimensionResolver.lookupVariable((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    } else {
                        VariableLookup.lookup((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    }
                    variableValue as? String
                } else {
                    value
                }
            }
            else -> null
        }
        val resolvedFontWeight = fontWeightValue?.let { DimensionResolver.resolve(it, styleMap, "fontWeight".startsWith("gradient")) }
        val fontStyleResult = runCatching { styleMap["fontStyle"] }
        fontStyleResult.exceptionOrNull()?.let { println("Error: ${it.message} - fontStyle") }
        val fontStyleValue: String? = when (val value = fontStyleResult.getOrNull()) {
            is String -> {
                if (value.startsWith("{") && value.endsWith("}")) {
                    val variableName = value.substring(1, value.length - 1)
                    val variableValue = if (variableName.contains("#")) {
                        DimensionResolver.lookupVariable((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    } else {
                        VariableLookup.lookup((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    }
                    variableValue as? String
                } else {
                    value
                }
            }
            else -> null
        }
        val resolvedFontStyle = fontStyleValue?.let { DimensionResolver.resolve(it, styleMap, "fontStyle".startsWith("gradient")) }
        val textDecorationResult = runCatching { styleMap["textDecoration"] }
        textDecorationResult.exceptionOrNull()?.let { println("Error: ${it.message} - textDecoration") }
        val textDecorationValue: String? = when (val value = textDecorationResult.getOrNull()) {
            is String -> {
                if (value.startsWith("{") && value.endsWith("}")) {
                    val variableName = value.substring(1, value.length - 1)
                    val variableValue = if (variableName.contains("#")) {
                        DimensionResolver.lookupVariable((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    } else {
                        VariableLookup.lookup((styleMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
                    }
                    variableValue as? String
                } else {
                    value
                }
            }
            else -> null
        }
        val resolvedTextDecoration = textDecorationValue?.let { DimensionResolver.resolve(it, styleMap, "textDecoration".startsWith("gradient")) }
        // These fallbacks mean a missing or unresolvable color or size still yields a complete
        // style. The three converters below receive null in that case and decide the result
        // themselves.
        val color: Color = if (resolvedColor != null) {
            ColorParser.parse(resolvedColor, isDarkTheme)
        } else {
            Color.Companion.defaultColor()
        }
        val fontSize: TextUnit = if (resolvedFontSize != null) {
            TextUnits.fromFloat(resolvedFontSize)
        } else {
            TextUnit.Companion.defaultSize()
        }
        val fontWeight: FontWeight? = toFontWeight(resolvedFontWeight)
        val fontStyle: FontStyle? = toFontStyle(resolvedFontStyle)
        val textDecoration: TextDecoration? = toTextDecoration(resolvedTextDecoration)
        // Only these five fields are set; every other TextStyle property keeps the constructor's
        // default value.
        return TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            textDecoration = textDecoration
        )
    }

}

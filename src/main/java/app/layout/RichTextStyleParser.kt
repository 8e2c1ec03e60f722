/*
 * Builds a TextStyleData from a loosely typed map of style properties, with color parsing that
 * depends on the theme. Each property is read by its key and substituted from the map's
 * "variables" entry when written in braces. It is then kept only if it has the expected Kotlin
 * type, and passed through ValueResolver.resolveValue together with the whole map. At the end each
 * result is converted to a Compose text type. A property that is absent or of the wrong type
 * becomes null before conversion, so one bad entry never stops the other properties from being
 * built.
 */
package app.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import colors.ColorParser
import variables.VariableLookup

class RichTextStyleParser {

    companion object {

        /**
         * isDarkTheme is used only when color strings are parsed, for the text color, the
         * background and the shadow color. Every other property ignores it.
         */
        private fun buildTextStyle(
            data: Map<String, Any>,
            isDarkTheme: Boolean,
        ): TextStyleData {

            // Reads a raw property by key. On a lookup failure it logs the message and the key and
            // returns null, so that property simply stays unset.
            fun getValue(key: String): Any? {
                return runCatching { data[key] }
                    .onFailure {
                        println("Error: ${it.message} - $key")
                    }.getOrNull()
            }

            // A value written as "{name}" is replaced by the variable it names
            fun resolveVariable(value: Any?): Any? {
                // Both braces are required. For example "{accent}" is substituted, but "accent" or
                // "{accent" is returned unchanged.
                if (value is String && value.startsWith("{") && value.endsWith("}")) {
                    // Since the string ends with "}", lastIndexOf finds that final brace, so
                    // "{accent}" yields "accent".
                    val variableName = value.substring(1, value.lastIndexOf("}"))
                    // The variables map comes from the same data map as the style properties,
                    // under the key "variables".
                    @Suppress("UNCHECKED_CAST") val variables = data["variables"]
                    // A name containing "#" is sent to ValueResolver.resolveReference. Any other
                    // name goes to VariableLookup.lookup.
                    return if (variableName.contains("#")) {
                        ValueResolver.resolveReference(
                            variables as Map<String, Any?>,
                            variableName
                        )
                    } else {
                        // If "variables" is missing or is not a map, the lookup runs against an
                        // empty map.
                        VariableLookup.lookup(
                            variables as? Map<String, Any> ?: emptyMap(),
                            variableName
                        )
                    }
                }
                return value
            }

            // Each property below follows the same chain: read, substitute, safe cast, resolve. A
            // value of the wrong type, such as a number under "color", makes the cast yield null,
            // and the resolver is skipped.
            val color = (resolveVariable(getValue("color")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "color".startsWith("gradient")
                )
            }
            // Numeric properties accept any Number and widen it to Float, so an Int 16 becomes
            // 16f. A string such as "16" fails the cast and leaves fontSize null.
            val fontSize = (resolveVariable(getValue("fontSize")) as? Number)?.toFloat()?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "fontSize".startsWith("gradient")
                )
            }
            val fontWeight = (resolveVariable(getValue("fontWeight")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "fontWeight".startsWith("gradient")
                )
            }
            val fontStyle = (resolveVariable(getValue("fontStyle")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "fontStyle".startsWith("gradient")
                )
            }
            val fontSynthesis = (resolveVariable(getValue("fontSynthesis")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "fontSynthesis".startsWith("gradient")
                )
            }
            val letterSpacing = (resolveVariable(getValue("letterSpacing")) as? Number)?.toFloat()?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "letterSpacing".startsWith("gradient")
                )
            }
            val baselineShift = (resolveVariable(getValue("baselineShift")) as? Number)?.toFloat()
                ?.let {
                    ValueResolver.resolveValue(
                        value = it,
                        data = data,
                        isGradient = "baselineShift".startsWith("gradient")
                    )
                }
            val background = (resolveVariable(getValue("background")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "background".startsWith("gradient")
                )
            }
            val textDecoration = (resolveVariable(getValue("textDecoration")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "textDecoration".startsWith("gradient")
                )
            }
            // The shadow must be a map. Its fields are read later, when the TextStyleData is
            // assembled.
            @Suppress("UNCHECKED_CAST") val shadow = (resolveVariable(getValue("shadow"))
                    as? Map<String, Any?>)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "shadow".startsWith("gradient")
                )
            }
            val textAlign = (resolveVariable(getValue("textAlign")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "textAlign".startsWith("gradient")
                )
            }
            val textDirection = (resolveVariable(getValue("textDirection")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "textDirection".startsWith("gradient")
                )
            }
            val lineHeight = (resolveVariable(getValue("lineHeight")) as? Number)?.toFloat()
                ?.let {
                    ValueResolver.resolveValue(
                        value = it,
                        data = data,
                        isGradient = "lineHeight".startsWith("gradient")
                    )
                }
            val fontFamily = (resolveVariable(getValue("fontFamily")) as? String)?.let {
                ValueResolver.resolveValue(
                    value = it,
                    data = data,
                    isGradient = "fontFamily".startsWith("gradient")
                )
            }

            // Float values become sp units. Strings for fontSynthesis and textDirection must match
            // the exact case of the names below, so "weight" or "ltr" give null. Unmatched values
            // fall through to null.
            return TextStyleData(
                color = color?.let { ColorParser.parseColor(it, isDarkTheme) },
                fontSize = fontSize?.sp,
                fontWeight = RichTextParser.toFontWeight(fontWeight),
                fontStyle = RichTextParser.toFontStyle(fontStyle),
                fontSynthesis = when (fontSynthesis) {
                    "Weight" -> FontSynthesis.Weight
                    "All" -> FontSynthesis.All
                    "None" -> FontSynthesis.None
                    "Style" -> FontSynthesis.Style
                    else -> null
                },
                letterSpacing = letterSpacing?.sp,
                baselineShift = baselineShift?.let { BaselineShift(it) },
                background = background?.let { ColorParser.parseColor(it, isDarkTheme) },
                textDecoration = RichTextParser.toTextDecoration(textDecoration),
                shadow = shadow?.let {
                    // Each shadow field is read through toString, so a number or a numeric string
                    // both work. For example, offsetX "2.5" and offsetX 2.5 both give 2.5f.
                    val shadowColor = it["color"]?.toString()
                    // A missing or unparsable offset or blur radius defaults to 0f. For example,
                    // {color, offsetX: 3} gives Offset(3f, 0f) and a blur of 0f.
                    val offsetX = it["offsetX"]?.toString()?.toFloatOrNull() ?: 0f
                    val offsetY = it["offsetY"]?.toString()?.toFloatOrNull() ?: 0f
                    val blurRadius = it["blurRadius"]?.toString()?.toFloatOrNull() ?: 0f
                    // Without a "color" entry no Shadow is built, and shadow stays null even if
                    // offsets are given.
                    shadowColor?.let { colorValue ->
                        Shadow(
                            color = ColorParser.parseColor(colorValue, isDarkTheme),
                            offset = Offset(offsetX, offsetY),
                            blurRadius = blurRadius
                        )
                    }
                },
                textAlign = RichTextParser.toTextAlign(textAlign),
                textDirection = when (textDirection) {
                    "Ltr" -> TextDirection.Ltr
                    "Rtl" -> TextDirection.Rtl
                    else -> null
                },
                lineHeight = lineHeight?.sp,
                fontFamily = fontFamily
            )
        }
    }
}

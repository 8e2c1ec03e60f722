package app.layout

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.variables.VariableLookup

// This excerpt holds part of the RichTextParser object. It maps font style, font weight,
// text alignment and text decoration names to their values, and builds annotated text
// from tagged strings that refer to items and variables.
// Used here, declared in other parts:
//   private fun parseTextStyle(styleMap: Map<String, Any?>?, isDarkTheme: Boolean): SpanStyle?
object RichTextParser {
    internal fun toFontStyle(fontStyle: String?): FontStyle? {
        return when (fontStyle) {
            "Italic" -> FontStyle.Italic
            "Normal" -> FontStyle.Normal
            else -> null
        }
    }

    internal fun toFontWeight(fontWeight: String?): FontWeight? {
        return when (fontWeight) {
            "Bold" -> FontWeight.Bold
            "SemiBold" -> FontWeight.SemiBold
            "Medium" -> FontWeight.Medium
            "Normal" -> FontWeight.Normal
            "Light" -> FontWeight.Light
            "ExtraLight" -> FontWeight.ExtraLight
            "Thin" -> FontWeight.Thin
            "ExtraBold" -> FontWeight.ExtraBold
            "Black" -> FontWeight.Black
            // W-prefixed weights
            "W100" -> FontWeight.W100
            "W200" -> FontWeight.W200
            "W300" -> FontWeight.W300
            "W400" -> FontWeight.W400
            "W500" -> FontWeight.W500
            "W600" -> FontWeight.W600
            "W700" -> FontWeight.W700
            "W800" -> FontWeight.W800
            "W900" -> FontWeight.W900
            // Numeric weights (100-900)
            "100" -> FontWeight.W100
            "200" -> FontWeight.W200
            "300" -> FontWeight.W300
            "400" -> FontWeight.W400
            "500" -> FontWeight.W500
            "600" -> FontWeight.W600
            "700" -> FontWeight.W700
            "800" -> FontWeight.W800
            "900" -> FontWeight.W900
            else -> null
        }
    }

    /**
     * Build AnnotatedString with tagged ranges from content with @N{text} syntax.
     *
     * Format: "Hello @1{world}! Goodbye @2{earth}!"
     * - @1{world} applies styling from items[0]
     * - @2{earth} applies styling from items[1]
     * - Plain text outside tags has no special styling
     */
    private fun buildAnnotatedText(
        content: String,
        items: List<Map<String, Any?>>,
        isDarkTheme: Boolean
    ): AnnotatedString {
        val builder = AnnotatedString.Builder()
        val tagPattern = Regex("""@(\d+)\{([^}]+)\}""")

        var lastIndex = 0
        for (match in tagPattern.findAll(content).toList()) {
            // Append text before this tag
            builder.append(content.substring(lastIndex, match.range.first))

            val indexStr = match.groupValues[1]
            val text = match.groupValues[2]

            // Tags are 1-based; anything below 1 counts as out of range
            val index = indexStr.toIntOrNull()?.let { if (it >= 1) it - 1 else -1 } ?: -1

            if (index >= 0 && index < items.size) {
                val item = items[index]

                // Get styling from this item and apply as annotations
                // Get link map - check for variable reference first
                val styleValue = runCatching { item["url"] }
                    .onFailure { println("Error: ${it.message} - url") }
                    .getOrNull()
                val styleStr = styleValue as? String
                val styleMap = if (styleStr != null && styleStr.startsWith("{") && styleStr.endsWith("}")) {
                    val variableNameWithoutBraces = styleStr.substring(1, styleStr.length - 1)
                    if (variableNameWithoutBraces.contains("#")) {
                        // Qualified name (contains '#'): resolve through ValueResolver
                        ValueResolver.resolveVariable(item["variables"] as? Map<String, Any?> ?: mapOf(), variableNameWithoutBraces)
                    } else {
                        // Simple name: lookup in item variables
                        val variables = item["variables"] as? Map<String, Any?> ?: mapOf()
                        VariableLookup.lookup(variables, variableNameWithoutBraces)
                    }
                } else {
                    styleValue
                }
                val styleMapResolved = (styleMap as? Map<String, Any?>)?.let {
                    ValueResolver.resolveGradient(it, item, "url".startsWith("gradient"))
                }

                // Get text map - check for variable reference first
                val textValue = runCatching { item["text"] }
                    .onFailure { println("Error: ${it.message} - text") }
                    .getOrNull()
                val textStr = textValue as? String
                val resolvedText = if (textStr != null && textStr.startsWith("{") && textStr.endsWith("}")) {
                    val variableNameWithoutBraces = textStr.substring(1, textStr.length - 1)
                    if (variableNameWithoutBraces.contains("#")) {
                        // Qualified name (contains '#'): resolve through ValueResolver
                        ValueResolver.resolveVariable(item["variables"] as Map<String, Any?>, variableNameWithoutBraces)
                    } else {
                        // Simple name: lookup in item variables
                        val variables = item["variables"] as? Map<String, Any?> ?: mapOf()
                        VariableLookup.lookup(variables, variableNameWithoutBraces)
                    }
                } else {
                    textValue
                }
                val textMap = (resolvedText as? Map<String, Any?>)?.let {
                    ValueResolver.resolveGradient(it, item, "text".startsWith("gradient"))
                }

                if (styleMapResolved != null) {
                    // This is a URL item: extract value and style for URL annotation
                    val urlValueRaw = runCatching { styleMapResolved["value"] }
                        .onFailure { println("Error: ${it.message} - value") }
                        .getOrNull()
                    val urlValueStr = urlValueRaw as? String
                    val urlValueResolved = if (urlValueStr != null && urlValueStr.startsWith("{") && urlValueStr.endsWith("}")) {
                        val variableNameWithoutBraces = urlValueStr.substring(1, urlValueStr.length - 1)
                        if (variableNameWithoutBraces.contains("#")) {
                            // Qualified name (contains '#'): resolve through ValueResolver
                            ValueResolver.resolveVariable(styleMapResolved["variables"] as Map<String, Any?>, variableNameWithoutBraces)
                        } else {
                            // Simple name: lookup in the link's variables
                            val variables = styleMapResolved["variables"] as? Map<String, Any?> ?: mapOf()
                            VariableLookup.lookup(variables, variableNameWithoutBraces)
                        }
                    } else {
                        urlValueRaw
                    }
                    val urlValueStrResolved = urlValueResolved as? String
                    val urlVal = urlValueStrResolved?.let { ValueResolver.resolveGradient(it, styleMapResolved, "value".startsWith("gradient")) }

                    // Get style - check for variable reference first
                    val styleVal = runCatching { styleMapResolved["style"] }
                        .onFailure { println("Error: ${it.message} - style") }
                        .getOrNull()
                    val styleStrStyle = styleVal as? String
                    val styleVar = if (styleStrStyle != null && styleStrStyle.startsWith("{") && styleStrStyle.endsWith("}")) {
                        val variableNameWithoutBraces = styleStrStyle.substring(1, styleStrStyle.length - 1)
                        if (variableNameWithoutBraces.contains("#")) {
                            // Qualified name (contains '#'): resolve through ValueResolver
                            ValueResolver.resolveVariable(styleMapResolved["variables"] as Map<String, Any?>, variableNameWithoutBraces)
                        } else {
                            // Simple name: lookup in the link's variables
                            val variables = styleMapResolved["variables"] as? Map<String, Any?> ?: mapOf()
                            VariableLookup.lookup(variables, variableNameWithoutBraces)
                        }
                    } else {
                        styleVal
                    }
                    val styleMapResolvedV = (styleVar as? Map<String, Any?>)?.let {
                        ValueResolver.resolveGradient(it, styleMapResolved, "style".startsWith("gradient"))
                    }

                    val inlineStyle = parseTextStyle(styleMapResolvedV, isDarkTheme)

                    // Link annotation for the URL, styled with the inline span style
                    val annotationIndex = builder.pushLink(
                        LinkAnnotation.Url(
                            urlVal ?: "",
                            TextLinkStyles(inlineStyle ?: SpanStyle())
                        )
                    )
                    try {
                        builder.append(text)
                    } finally {
                        builder.pop(annotationIndex)
                    }
                } else if (textMap != null) {
                    // This is regular styled text: extract just the style
                    val styleVal = runCatching { textMap["style"] }
                        .onFailure { println("Error: ${it.message} - style") }
                        .getOrNull()
                    val styleStr = styleVal as? String
                    val styleMap = if (styleStr != null && styleStr.startsWith("{") && styleStr.endsWith("}")) {
                        val variableNameWithoutBraces = styleStr.substring(1, styleStr.length - 1)
                        if (variableNameWithoutBraces.contains("#")) {
                            // Qualified name (contains '#'): resolve through ValueResolver
                            ValueResolver.resolveVariable(textMap["variables"] as Map<String, Any?>, variableNameWithoutBraces)
                        } else {
                            // Simple name: lookup in the text's variables
                            val variables = textMap["variables"] as? Map<String, Any?> ?: mapOf()
                            VariableLookup.lookup(variables, variableNameWithoutBraces)
                        }
                    } else {
                        styleVal
                    }
                    val styleMapV = (styleMap as? Map<String, Any?>)?.let {
                        ValueResolver.resolveGradient(it, textMap, "style".startsWith("gradient"))
                    }

                    val style = parseTextStyle(styleMapV, isDarkTheme)

                    if (style != null) {
                        val pushed = builder.pushStyle(style)
                        try {
                            builder.append(text)
                        } finally {
                            builder.pop(pushed)
                        }
                    } else {
                        builder.append(text)
                    }
                } else {
                    builder.append(text)
                }
            } else {
                builder.append(text)
            }

            lastIndex = match.range.last + 1
        }

        // Append remaining text
        if (lastIndex < content.length) {
            builder.append(content.substring(lastIndex))
        }

        return builder.toAnnotatedString()
    }

    internal fun toTextAlign(textAlign: String?): TextAlign? {
        return when (textAlign) {
            "Left" -> TextAlign.Left
            "Right" -> TextAlign.Right
            "Center" -> TextAlign.Center
            "Justify" -> TextAlign.Justify
            "Start" -> TextAlign.Start
            "End" -> TextAlign.End
            else -> null
        }
    }

    internal fun toTextDecoration(textDecoration: String?): TextDecoration? {
        return when (textDecoration) {
            "Underline" -> TextDecoration.Underline
            "LineThrough" -> TextDecoration.LineThrough
            "None" -> TextDecoration.None
            else -> null
        }
    }
}

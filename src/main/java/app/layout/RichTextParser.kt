/*
 * Renders a text component described by a property map, choosing between plain content and an
 * annotated string. Styling is built in three layers: the ambient LocalComponentTextStyle, then
 * values from the optional "textStyle" map, then individual properties such as "color", "fontSize"
 * and "fontWeight", each later layer overriding the earlier one. A named font family is loaded
 * inside a LaunchedEffect and kept in state, so the text first renders with the inherited family
 * and recomposes once loading finishes. The modifier, line limit and overflow are applied the same
 * way in both rendering branches.
 */
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import ef.FontLoaderFactory
import ff.ColorParser
import ia.LocalComponentTextStyle
import ia.StyledAnnotatedText
import ia.StyledText

@Composable
fun Text(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    // The theme flag feeds color parsing, the annotated-string builder and the text style builder,
    // and keys the remembered text style so a theme switch rebuilds it.
    val isDarkTheme: Boolean = isDarkModeEnabled()
    val content: String = componentMap.resolveProperty<String>("content", "")
    val maxLines: Int? = componentMap.resolveProperty<Int?>("maxLines", null)

    // An explicit annotated string wins; otherwise one is built from the "annotated" map.
    val annotatedStringContent = componentMap.resolveProperty<AnnotatedString?>("annotatedStringContent", null)
    val annotatedMap = componentMap.resolveProperty<Map<String, Any?>?>("annotated", null)
    // Unlike the text style, the annotated string built from the "annotated" map is not remembered
    // and is rebuilt on every recomposition.
    val annotatedContent: AnnotatedString? = annotatedStringContent ?: if (annotatedMap != null) {
        val annotatedText = annotatedMap.resolveProperty<String>("content", "")
        val items = annotatedMap.resolveProperty<List<Map<String, Any?>>>("items", emptyList())
        buildAnnotatedText(annotatedText, items, isDarkTheme)
    } else {
        null
    }

    val textStyleMap = componentMap.resolveProperty<Map<String, Any?>?>("textStyle", null)
    // Remembering the loader keeps one instance across recompositions, so the effect below always
    // uses the same loader.
    val fontLoader = remember { FontLoaderFactory.create() }
    // Starts as null, so the style falls back to baseTextStyle.fontFamily until a load completes.
    var loadedFontFamily by remember { mutableStateOf<FontFamily?>(null) }
    // Rebuilt only when the style map or the theme changes, compared by equality.
    val textStyleData = remember(textStyleMap, isDarkTheme) {
        if (textStyleMap != null) {
            buildTextStyle(textStyleMap, isDarkTheme)
        } else {
            null
        }
    }
    // Every field is overwritten, so a field missing from the style map replaces the inherited
    // value with Unspecified or null instead of keeping it.
    val baseTextStyle: TextStyle = if (textStyleData != null) {
        LocalComponentTextStyle.current.copy(
            color = textStyleData.color ?: Color.Unspecified,
            fontSize = textStyleData.fontSize ?: TextUnit.Unspecified,
            fontWeight = textStyleData.fontWeight,
            fontStyle = textStyleData.fontStyle,
            fontSynthesis = textStyleData.fontSynthesis,
            letterSpacing = textStyleData.letterSpacing ?: TextUnit.Unspecified,
            baselineShift = textStyleData.baselineShift,
            background = textStyleData.background ?: Color.Unspecified,
            textDecoration = textStyleData.textDecoration,
            shadow = textStyleData.shadow,
            textAlign = textStyleData.textAlign ?: TextAlign.Unspecified,
            textDirection = textStyleData.textDirection ?: TextDirection.Unspecified,
            lineHeight = textStyleData.lineHeight ?: TextUnit.Unspecified
        )
    } else {
        LocalComponentTextStyle.current
    }

    val color = componentMap.resolveProperty<String?>("color", null)
    val fontSizeSp: Float? = componentMap.resolveProperty<Float?>("fontSize", null)
    val fontWeightName = componentMap.resolveProperty<String?>("fontWeight", null)
    val fontStyleName = componentMap.resolveProperty<String?>("fontStyle", null)
    val textAlignName = componentMap.resolveProperty<String?>("textAlign", null)
    val textDecorationName = componentMap.resolveProperty<String?>("textDecoration", null)
    val fontFamilyRaw = componentMap.resolveProperty<String?>("fontFamily", null)

    // The raw color string is parsed against the current theme.
    val resolvedColor: Color? = color?.let { ColorParser.parseColor(it, isDarkTheme) }
    val resolvedFontSize: TextUnit? = fontSizeSp?.sp
    val resolvedFontWeight: FontWeight? = toFontWeight(fontWeightName)
    // Without an explicit font family the one from the text style map is used.
    val fontFamilyName = fontFamilyRaw ?: textStyleData?.fontFamily

    // Changing the family name or either weight cancels the running load and starts a new one, so
    // a stale result cannot overwrite a newer family.
    LaunchedEffect(fontFamilyName, resolvedFontWeight, textStyleData?.fontWeight) {
        if (fontFamilyName != null) {
            // The explicit weight wins, then the text style weight; with neither,
            // FontWeight.Normal is requested.
            val weight = resolvedFontWeight ?: textStyleData?.fontWeight ?: FontWeight.Normal
            loadedFontFamily = fontLoader.loadFont(fontFamilyName, listOf(weight))
        } else {
            // Clearing the state makes the style fall back to the base family again.
            loadedFontFamily = null
        }
    }

    val resolvedFontStyle = toFontStyle(fontStyleName)
    // An unrecognised or missing alignment keeps the alignment from the base style.
    val resolvedTextAlign = toTextAlign(textAlignName) ?: baseTextStyle.textAlign
    val resolvedTextDecoration = toTextDecoration(textDecorationName)
    // Each individual property applies only when it resolved to a value; otherwise the field from
    // the base style is kept.
    val styledText = baseTextStyle.copy(
        fontWeight = resolvedFontWeight ?: baseTextStyle.fontWeight,
        fontStyle = resolvedFontStyle ?: baseTextStyle.fontStyle,
        fontFamily = loadedFontFamily ?: baseTextStyle.fontFamily,
        textDecoration = resolvedTextDecoration ?: baseTextStyle.textDecoration,
        textAlign = resolvedTextAlign
    )
    // For example, a "fontSize" of 14f becomes 14.sp and replaces any size from the text style
    // map.
    val sizedText = if (resolvedFontSize != null) styledText.copy(fontSize = resolvedFontSize) else styledText
    val finalStyle = if (resolvedColor != null) sizedText.copy(color = resolvedColor) else sizedText

    // A null maxLines becomes Int.MAX_VALUE, meaning no line limit, in both branches.
    if (annotatedContent != null) {
        StyledAnnotatedText(
            text = annotatedContent,
            modifier = modifier.applyComponentModifiers(componentMap),
            style = finalStyle,
            textAlign = finalStyle.textAlign,
            fontFamily = finalStyle.fontFamily,
            color = finalStyle.color,
            maxLines = maxLines ?: Int.MAX_VALUE,
            overflow = TextOverflowMapper.fromComponent(componentMap)
        )
    } else {
        StyledText(
            text = content,
            modifier = modifier.applyComponentModifiers(componentMap),
            style = finalStyle,
            textAlign = finalStyle.textAlign,
            color = finalStyle.color,
            fontFamily = finalStyle.fontFamily,
            maxLines = maxLines ?: Int.MAX_VALUE,
            overflow = TextOverflowMapper.fromComponent(componentMap)
        )
    }
}

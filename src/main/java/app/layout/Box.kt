/*
 * Renders a Compose Box from a component map by reading "children" and "contentAlignment". Braced
 * strings are resolved through the theme resolver when they contain "#" and through VariableLookup
 * otherwise, then passed through DimensionResolver.resolveValue. The alignment name becomes an
 * Alignment constant, and the modifier comes from mapModifier and then applyScrollState. Each
 * child map is rendered by dynamicComponent in list order.
 */
package app.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import variables.VariableLookup

@Composable
fun Box(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    val childrenResult = runCatching { componentMap["children"] }
    childrenResult.exceptionOrNull()?.let { println("Error: ${it.message} - children") }
    var rawChildren: Any? = childrenResult.getOrNull()
    // Only a missing key gets this default. A key present with a null value still ends up empty
    // through the cast fallback below.
    if (rawChildren == null && !componentMap.containsKey("children")) {
        rawChildren = emptyList<Map<String, Any?>>()
    }

    // Support variable references for children
    val childrenList: List<*> = if (rawChildren is String && rawChildren.startsWith("{") && rawChildren.endsWith("}")) {
        // Stripping the braces turns "{a#b}" into "a#b". That text contains "#", so it goes to the
        // theme branch.
        val expression = rawChildren.substring(1, rawChildren.length - 1)
        val resolved = if (expression.contains("#")) {
            // It's a theme reference
            DimensionResolver.resolveThemeReference(componentMap["variables"] as Map<String, Any?>, expression)
        } else {
            // It's a variable reference
            val variables = componentMap["variables"] as? Map<String, Any?> ?: emptyMap()
            VariableLookup.resolve(variables, expression)
        }
        // A resolved value that is not a list yields no children.
        resolved as? List<*> ?: emptyList<Map<String, Any?>>()
    } else {
        rawChildren as? List<*> ?: emptyList<Map<String, Any?>>()
    }

    // The third argument is always false, because "children" does not start with "gradient".
    val children = DimensionResolver.resolveValue(childrenList, componentMap, "children".startsWith("gradient")) as List<Map<String, Any>>

    val alignmentResult = runCatching { componentMap["contentAlignment"] }
    alignmentResult.exceptionOrNull()?.let { println("Error: ${it.message} - contentAlignment") }
    var contentAlignmentStr: Any? = alignmentResult.getOrNull()
    if (contentAlignmentStr == null && !componentMap.containsKey("contentAlignment")) {
        contentAlignmentStr = "Center"
    }

    // Support variable references for contentAlignment
    val alignmentName: String = if (contentAlignmentStr is String && contentAlignmentStr.startsWith("{") && contentAlignmentStr.endsWith("}")) {
        val expression = contentAlignmentStr.substring(1, contentAlignmentStr.length - 1)
        val resolved = if (expression.contains("#")) {
            DimensionResolver.resolveThemeReference(componentMap["variables"] as Map<String, Any?>, expression)
        } else {
            VariableLookup.resolve(componentMap["variables"] as? Map<String, Any?> ?: emptyMap<String, Any?>(), expression)
        }
        // A non-string resolution falls back to "Center".
        resolved as? String ?: "Center"
    } else {
        contentAlignmentStr as? String ?: "Center"
    }
    var finalAlignment = DimensionResolver.resolveValue(alignmentName, componentMap, "contentAlignment".startsWith("gradient")) as String

    // Any unmatched name, such as "Middle", also centers the content.
    val contentAlignmentValue: Alignment = when (finalAlignment) {
        "TopStart" -> Alignment.TopStart
        "TopCenter" -> Alignment.TopCenter
        "TopEnd" -> Alignment.TopEnd
        "CenterStart" -> Alignment.CenterStart
        "Center" -> Alignment.Center
        "CenterEnd" -> Alignment.CenterEnd
        "BottomStart" -> Alignment.BottomStart
        "BottomCenter" -> Alignment.BottomCenter
        "BottomEnd" -> Alignment.BottomEnd
        else -> Alignment.Center
    }

    // Both states are remembered on every composition, so remember calls keep a fixed order.
    // applyScrollState receives them as lambdas.
    val scrollStateVert = rememberScrollState()
    val scrollStateHoriz = rememberScrollState()
    var baseModifier = mapModifier(modifier, componentMap)
    val finalModifier = applyScrollState(baseModifier, componentMap, { scrollStateVert }, { scrollStateHoriz })

    Box(modifier = finalModifier, contentAlignment = contentAlignmentValue) {
        children.forEach { dynamicComponent(it) }
    }
}

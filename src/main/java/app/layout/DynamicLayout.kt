/*
 * Turns a map-based layout description into Compose UI. DynamicLayoutWithVariables merges the
 * layout's variables, its themes and the caller's variables into one provided scope, fixes the
 * dark-theme flag, then passes the layout map to DynamicComponent. DynamicComponent reads the
 * map's "type", resolving "{name}" placeholders through the component's variables, and dispatches
 * to the matching composable.
 */
package app.layout

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.features.FeaturesTable
import app.variables.VariableLookup
import app.variables.VariableProvider

/**
 * Composable entry point for rendering a [LayoutWithVariables] definition.
 */
@Composable
fun DynamicLayoutWithVariables(
    layoutWithVariables: LayoutWithVariables,
    variables: Map<String, Any> = emptyMap(),
    modifier: Modifier = Modifier,
    onEvent: (String) -> Unit = {}
) {
    // Later maps win on duplicate keys, so caller variables override themes, which override layout
    // variables.
    VariableProvider(layoutWithVariables.variables + layoutWithVariables.themes + variables) {
        // A dark-theme value already provided by an enclosing scope takes precedence over the
        // system setting.
        val isDarkTheme = DarkThemeLocal.current ?: isSystemInDarkTheme()
        CompositionLocalProvider(DarkThemeLocal provides isDarkTheme) {
            DynamicComponent(
                layoutWithVariables.layout + VariableLookup.localVariables().current,
                modifier
            )
        }
    }
}

/**
 * Renders the component described by [map], picking the composable from its "type" entry.
 */
@Composable
fun DynamicComponent(map: Map<String, Any?>, modifier: Modifier = Modifier) {
    // Local variables override the component's own entries when keys collide.
    val componentMap = map + VariableLookup.localVariables().current
    // A missing "type" key yields ""; a present key with a null value yields null.
    val rawType = runCatching { componentMap["type"] }
        .onFailure { println("Error: ${it.message} - type") }
        .getOrNull()
        ?: if (!componentMap.containsKey("type")) "" else null
    // A value written as "{name}" is looked up in the component's variables
    val typeName = if (rawType is String && rawType.startsWith("{") && rawType.endsWith("}")) {
        // Strips the braces, e.g. "{title}" becomes "title".
        val key = rawType.substring(1, rawType.lastIndex)
        val resolved = if (key.contains("#")) {
            resolveReference(componentMap["variables"] as Map<String, Any?>, key)
        } else {
            VariableLookup.resolveVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
        // A non-string resolution becomes "", which matches no branch below.
        resolved as? String ?: ""
    } else {
        rawType as? String ?: ""
    }
    // Any unrecognised type name renders nothing.
    when (resolveTemplate(typeName, componentMap, false) as String) {
        "Column" -> Column(componentMap, modifier)
        "Row" -> Row(componentMap, modifier)
        "Box" -> Box(componentMap, modifier)
        "Text" -> Text(componentMap, modifier)
        "Image" -> Image(componentMap, modifier)
        "Spacer" -> Spacer(componentMap, modifier)
        "Button" -> Button(componentMap, modifier)
        "HorizontalPager" -> HorizontalPager(componentMap, modifier)
        "GradientBox" -> GradientBox(componentMap, modifier)
        "FeaturesTable" -> FeaturesTable(componentMap, modifier)
        else -> {}
    }
}

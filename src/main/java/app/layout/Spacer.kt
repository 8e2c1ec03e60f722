/*
 * Renders an empty spacer whose size and styling come from the component map via mapModifier.
 */
package app.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Spacer(componentMap: Map<String, Any?>, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.mapModifier(componentMap))
}

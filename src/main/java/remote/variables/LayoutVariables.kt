/*
 * Gives composable content a variables map through the composition local from getVariablesState.
 */
package remote.variables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

object LayoutVariables {
    private var variables: Map<String, Any> = emptyMap()

    @Composable
    fun setVariables(newVariables: Map<String, Any>, content: @Composable () -> Unit){
        // newVariables is nested under the key "variables", so readers look that key up first.
        CompositionLocalProvider(
            value = getVariablesState() provides mapOf("variables" to newVariables),
            content = content
        )
    }

}

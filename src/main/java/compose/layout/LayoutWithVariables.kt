/*
 * Serializable layout map plus variables and themes that default to empty, with values serialized
 * through contextual serializers.
 */
package compose.layout

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.utsman.composeremote.component.LayoutWithVariables")
data class LayoutWithVariables(
    val variables: Map<String, @Contextual Any> = emptyMap(),
    val themes: Map<String, @Contextual Any> = emptyMap(),
    val layout: Map<String, @Contextual Any>
)

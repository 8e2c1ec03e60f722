package remote.variables

import androidx.compose.runtime.compositionLocalOf

// Constants for variable structure
const val KEY_VALUE = "value"

// The variables state provided through the composition
private val variablesState = compositionLocalOf<Map<String, Map<String, Any>>>(
    defaultFactory = { emptyVariables() }
)

private fun emptyVariables(): Map<String, Map<String, Any>> {
    return emptyMap()
}

// Get the variables composition local
fun getVariablesState() = variablesState

// Lookup a variable's value by key from a variables map; entries that are not maps give null
fun getVariable(m: Map<String, Any>, key: String): Any? {
    return m[key]?.let { variable ->
        when (variable) {
            is Map<*, *> -> if (variable.containsKey(KEY_VALUE)) variable[KEY_VALUE] else variable
            else -> null
        }
    }
}

fun MutableMap<String, Any>.putVariable(pair: Pair<String, Any>) {
    val key = pair.first
    val value = pair.second
    this[key] = buildMap<String, Any> { put(KEY_VALUE, value) }
}

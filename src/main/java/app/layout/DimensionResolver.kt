package app.layout

import remote.variables.VariableLookup

// Unpack a variable from variables scope
@Suppress("UNCHECKED_CAST")
fun getNestedVariable(variablesMap: Map<String, Any?>, nestedPath: String): Any? {
    val pathList = nestedPath.split("#")
    require(pathList.size == 2) { "Invalid path: $nestedPath" }
    val category = pathList[0]
    val key = pathList[1]

    val categoryMap = VariableLookup.getVariable(variablesMap, category) as Map<String, Any?>?
        ?: throw IllegalArgumentException("Unknown category: $category.")

    return VariableLookup.getVariable(categoryMap, key)
}

// Attaches the variables map to every map found in v, recursing into lists.
@Suppress("UNCHECKED_CAST")
fun <V> substituteVariables(v: Any, mapWithVariables: Map<in String, V>, debugging: Boolean): V {
    if (debugging) println("### withVariables -> $v")

    require(mapWithVariables.isNotEmpty() && mapWithVariables["variables"] != null)
    var newV: Any = v
    if( v is List<*>) {
        if (debugging) println("### v is list")

        // Substitute variable in list

        // for each element in List call withVariables method
        val elements: MutableList<Any?> = mutableListOf()
        for (el in v) {
            elements.add(substituteVariables<V>(el!!, mapWithVariables, debugging))
        }
        newV = elements
    } else if (v is Map<*, *>) {
        if (debugging) println("### v is map")

        // Attach the variables to the map
        newV = v + Pair("variables", mapWithVariables["variables"] as Map<String, Any>)
    } else {
        if (debugging) println("### v is not map")

    }

    if (debugging) println("### withVariables ${v is Map<*, *>}")
    if (debugging) println("### withVariables ${v::class.simpleName}")
    if (debugging) println("### withVariables returns -> $newV,")

    return newV as V
}

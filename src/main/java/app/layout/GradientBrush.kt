/*
 * Builds a Compose linear gradient Brush from a loosely typed map that holds "colorStops", "start"
 * and "end" entries. Each entry is read, then a string written as "{name}" is swapped for a
 * variable's value, and the result is passed through resolveData and resolveValue. Each stop map
 * is handled the same way for its "position" and "color" before the stops become (Float, color)
 * pairs. Any exception along the way makes the function return null instead of a brush.
 */
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import ff.ColorParser
import gf.VariableLookup
import i0.StateFactory
import i0.StateHolder

private val booleanState: StateHolder<Boolean> = StateFactory.create { emptyBoolean() }

@Composable
fun createLinearGradientBrush(gradientMap: Map<String, Any>, useAlpha: Boolean): Brush? {
    // The outer runCatching turns any throw from lookups, casts or parsing into a null result, so
    // callers get either a usable Brush or null.
    return runCatching {
        // A failed read is printed with the key name and treated as a missing value rather than
        // aborting the whole brush.
        var colorStops = runCatching { gradientMap["colorStops"] }.fold(
            onSuccess = { it },
            onFailure = { error -> println("Error: ${error.message} - colorStops"); null }
        )
        if (colorStops == null && !gradientMap.containsKey("colorStops")) colorStops = null

        // A value written as "{name}" is looked up in the map's variables
        colorStops =
            if (colorStops is String && colorStops.startsWith("{") && colorStops.endsWith("}")) {
                // Strips the braces, so "{primary}" becomes the variable name "primary".
                val variableName = colorStops.substring(1, colorStops.length - 1)
                if (variableName.contains("#")) {
                    // Names containing '#' go through VariableResolved; this cast is unchecked, so
                    // if "variables" is absent or not a map the throw is caught by the outer
                    // runCatching and the whole brush becomes null.
                    VariableResolved(gradientMap["variables"] as Map<String, Any?>, variableName)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val variables = gradientMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    VariableLookup.findValue(variables, variableName)
                }
            } else {
                colorStops
            }
        val resolvedColorStops = resolveData<List<Map<String, Any?>>>(colorStops)?.let {
            val fullPath = "colorStops"
            // The last argument is false here and in every resolveValue call below, since none of
            // the literal paths starts with "gradient".
            resolveValue(it, gradientMap, fullPath.startsWith("gradient"))
        }
        var start = runCatching { gradientMap["start"] }.fold(
            onSuccess = { it },
            onFailure = { error -> println("Error: ${error.message} - start"); null }
        )
        if (start == null && !gradientMap.containsKey("start")) start = null
        start = if (start is String && start.startsWith("{") && start.endsWith("}")) {
            val variableName = start.substring(1, start.length - 1)
            if (variableName.contains("#")) {
                VariableResolved(gradientMap["variables"] as Map<String, Any?>, variableName)
            } else {
                val variables = gradientMap["variables"] as? Map<String, Any?> ?: emptyMap()
                VariableLookup.findValue(variables, variableName)
            }
        } else {
            start
        }
        // Start and end are expected to resolve to maps carrying numeric "x" and "y" entries.
        val resolvedStart = resolveData<Map<String, Any?>>(start)?.let {
            val fullPath = "start"
            resolveValue(it, gradientMap, fullPath.startsWith("gradient"))
        }
        var end = runCatching { gradientMap["end"] }.fold(
            onSuccess = { it },
            onFailure = { error -> println("Error: ${error.message} - end"); null }
        )
        if (end == null && !gradientMap.containsKey("end")) end = null

        end = if (end is String && end.startsWith("{") && end.endsWith("}")) {
            val variableName = end.substring(1, end.length - 1)
            if (variableName.contains("#")) {
                VariableResolved(gradientMap["variables"] as Map<String, Any?>, variableName)
            } else {
                val variables = gradientMap["variables"] as? Map<String, Any?> ?: emptyMap()
                VariableLookup.findValue(variables, variableName)
            }
        } else {
            end
        }
        val end1 = end
        val resolvedEnd = resolveData<Map<String, Any?>>(end1)?.let {
            val fullPath = "end"
            resolveValue(it, gradientMap, fullPath.startsWith("gradient"))
        }

        // Each stop is resolved from its own map, so stop-level "{name}" references look in that
        // stop's "variables", not the gradient's.
        val colorStopsArray = resolvedColorStops?.map { stop ->
            var position = runCatching { stop["position"] }.fold(
                onSuccess = { it },
                onFailure = { error -> println("Error: ${error.message} - position"); null }
            )
            if (position == null && !stop.containsKey("position")) position = null
            position = if (position is String && position.startsWith("{") && position.endsWith("}")) {
                val variableName = position.substring(1, position.length - 1)
                if (variableName.contains("#")) {
                    VariableResolved(stop["variables"] as Map<String, Any?>, variableName)
                } else {
                    val variables = stop["variables"] as? Map<String, Any?> ?: emptyMap()
                    VariableLookup.findValue(variables, variableName)
                }
            } else {
                position
            }
            val position2 = position
            // Any Number type is accepted and later narrowed with toFloat, so 1 and 0.5 both work
            // as positions.
            val positionResolved = resolveData<Number>(position2)?.let {
                val fullPath = "position"
                resolveValue(it, stop, fullPath.startsWith("gradient"))
            }
            var color = runCatching { stop["color"] }.fold(
                onSuccess = { it },
                onFailure = { error -> println("Error: ${error.message} - color"); null }
            )
            if (color == null && !stop.containsKey("color")) color = null

            color = if (color is String && color.startsWith("{") && color.endsWith("}")) {
                val variableName = color.substring(1, color.length - 1)
                if (variableName.contains("#")) {
                    VariableResolved(stop["variables"] as Map<String, Any?>, variableName)
                } else {
                    val variables = stop["variables"] as? Map<String, Any?> ?: emptyMap()
                    VariableLookup.findValue(variables, variableName)
                }
            } else {
                color
            }
            val color2 = color
            // The colour string is handed to ColorParser.toRgbaFloat together with useAlpha once
            // both values are known.
            val colorResolved = resolveData<String>(color2)?.let {
                val fullPath = "color"
                resolveValue(it, stop, fullPath.startsWith("gradient"))
            }
            // A stop lacking either value becomes null and is dropped by filterNotNull, so
            // {"position": 0.5} alone adds no stop.
            if (positionResolved != null && colorResolved != null) {
                positionResolved.toFloat() to ColorParser.toRgbaFloat(colorResolved, useAlpha)
            } else {
                null
            }
        }?.filterNotNull()?.toTypedArray()

        // A missing or non-numeric start coordinate defaults to 0, the top-left corner.
        val startX = (resolvedStart?.get("x") as? Number)?.toFloat() ?: 0f
        val startY = (resolvedStart?.get("y") as? Number)?.toFloat() ?: 0f
        // Infinity is how Compose marks an end point that extends to the drawn area's width or
        // height, so a missing end runs to the far corner.
        val endX = (resolvedEnd?.get("x") as? Number)?.toFloat() ?: Float.POSITIVE_INFINITY
        val endY = (resolvedEnd?.get("y") as? Number)?.toFloat() ?: Float.POSITIVE_INFINITY
        // With no usable stops the result is null rather than a brush with zero colours.
        if (colorStopsArray.isNullOrEmpty().not()) {
            Brush.linearGradient(
                colorStops = *colorStopsArray!!,
                start = Offset(startX, startY),
                end = Offset(endX, endY)
            )
        } else {
            null
        }
    }.getOrNull()
}

/*
 * Abstract base for placements that carry x and y offsets, default 0; subclasses implement process
 * to lay out a box and may override resolve.
 */
package app.layout

import app.box.Box
import app.geometry.Alignment
import app.geometry.Bounds
import app.geometry.Constraints
import app.paint.Painter

abstract class Placement(
    val offsetX: Int = 0,
    val offsetY: Int = 0,
) {

    abstract fun process(
        box: Box,
        parentConstraints: Constraints,
        alignment: Alignment,
        painter: Painter?,
        state: LayoutState
    )

    /**
     * The default gives no bounds, so callers must handle null.
     */
    open fun resolve(box: Box): Bounds? {
        return null
    }

    /**
     * Final, so every subclass prints its class name; an anonymous subclass has no simple name and
     * prints an empty string.
     */
    final override fun toString(): String {
        return this::class.simpleName.orEmpty()
    }
}

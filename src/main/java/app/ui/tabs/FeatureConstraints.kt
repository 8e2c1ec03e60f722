package app.ui.tabs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Spans the width of [firstRef] and the height of [secondRef].
 */
class FeatureConstraints(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Horizontal edges follow firstRef and vertical edges follow secondRef, so the element
            // spans firstRef's width and secondRef's height.
            start.linkTo(firstRef.start)
            end.linkTo(firstRef.end)
            top.linkTo(secondRef.top)
            bottom.linkTo(secondRef.bottom)
        }
    }
}

/**
 * Places the element before [firstRef], aligned with the top of [secondRef].
 */
class PrecedingConstraints(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Only end and top are linked, so start and bottom stay free and the size comes from
            // content.
            end.linkTo(firstRef.start)
            top.linkTo(secondRef.top)
        }
    }
}

package app.ui.tabs

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Fills the space between the parent's start and [container], below the containee at [index].
 */
class SpreadConstraints(private val container: ConstrainedLayoutReference,
private val containees: ArrayList<ConstrainedLayoutReference>,
private val index: Int,
private val startPadding: Dp,
private val endPadding: Dp)
    : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(container.start)
            // The first row uses startPadding as its top margin and later rows use endPadding.
            // index must lie within containees.
            top.linkTo(containees[index].bottom, if (index == 0) startPadding else endPadding)
            // Width stretches between the parent's start and container instead of wrapping
            // content.
            width = Dimension.fillToConstraints
        }
    }
}

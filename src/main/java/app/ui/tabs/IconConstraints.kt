package app.ui.tabs

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins to the parent's top-end corner and leaves size to content.
 */
val IconConstraints: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}

/*
 * Holds the loaded layout, price text and the close and call-to-action click handlers for the
 * screen.
 */
package app.premium.json

import android.app.Activity
import compose.layout.LayoutWithVariables

data class PremiumJsonViewState(
    val layoutWithVariables: LayoutWithVariables,
    val priceText: String,
    val onCloseButtonClick: () -> Unit,
    val onCtaButtonClick: (Activity) -> Unit,
) : ActionView

package com.telriro.premiumhelper.serverdriven.ui

import android.app.Activity
import app.layout.LayoutWithVariables

/**
 * Sealed interface representing the state of the server-driven screen.
 */
sealed interface ScreenState {

    /**
     * Initial loading state.
     */
    object Loading : ScreenState

    /**
     * No layout found for the current SDU.
     */
    object NoLayout : ScreenState

    /**
     * Rendering server-driven UI viewState.
     */
    data class PremiumJsonViewState(
        val layoutWithVariables: LayoutWithVariables,
        val priceText: String,
        val onCloseButtonClick: () -> Unit,
        val onCtaButtonClick: (Activity) -> Unit
    ) : ScreenState
}

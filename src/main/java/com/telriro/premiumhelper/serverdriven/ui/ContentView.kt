/*
 * Turns each ScreenState into its Compose UI. Loading shows a centered spinner. NoLayout closes
 * the hosting activity. PremiumJsonViewState renders a JsonLayout built from the state's layout,
 * price text and click callbacks. showContent is the public entry point and hands the state to the
 * private renderer.
 */
package com.telriro.premiumhelper.serverdriven.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import jsonui.JsonLayout
import logging.AppLogger

@Composable
private fun renderContent(screenState: ScreenState) {
    when (screenState) {
        ScreenState.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        ScreenState.NoLayout -> {

            val activity = LocalActivity.current
            // Keying the effect on the activity means the finish call runs once when this state is
            // first shown, not on every recomposition. If no activity is available, nothing is
            // logged or finished and the screen stays blank.
            LaunchedEffect(activity) {
                activity?.let {
                    AppLogger.log("[SERVER_DRIVEN] No layout found for SDU, finishing")
                    activity.finish()
                }
            }
        }

        is ScreenState.PremiumJsonViewState -> {
            JsonLayout(
                layoutWithVariables = screenState.layoutWithVariables,
                priceText = screenState.priceText,
                onCloseButtonClick = screenState.onCloseButtonClick,
                onCtaButtonClick = screenState.onCtaButtonClick
            )
        }
    }
}

@Composable
fun showContent(screenState: ScreenState) {
    renderContent(screenState = screenState)
}

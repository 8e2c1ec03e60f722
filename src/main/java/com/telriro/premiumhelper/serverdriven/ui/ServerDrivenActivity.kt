/*
 * Hosts the server-driven paywall in Compose and draws it edge to edge. onCreate sets the content
 * once. buildContent gets a ServerDrivenViewModel from its factory and passes the view model's
 * offers state, with this activity, to OffersStateCollector. It then collects the UI state with
 * lifecycle awareness and renders it through showContent. Fullscreen mode is reapplied on each
 * window focus change.
 */
package com.telriro.premiumhelper.serverdriven.ui

import actions.ActionHandler
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telriro.premiumhelper.PremiumHelper
import config.ConfigKeys
import fullscreen.FullscreenHelper
import offers.OffersStateCollector
import paywall.PaywallHost

/**
 * Activity for Server-Driven UI rendering.
 * Uses Compose with edge-to-edge support.
 */
class ServerDrivenActivity : AppCompatActivity(), ActionHandler.Listener, PaywallHost {

    @Composable
    private fun buildContent(activity: ServerDrivenActivity) {
        val factory = ServerDrivenViewModel.createFactory(activity.application)
        // The view model is scoped to this activity, so the same instance survives recompositions
        // and configuration changes.
        val viewModel = viewModel<ServerDrivenViewModel>(factory = factory)
        val offersState = viewModel.getOffersState()
        val config = OffersStateCollector.Config.create()
        OffersStateCollector(activity, offersState, config)
        val state by viewModel.getUiState().collectAsStateWithLifecycle()
        showContent(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            buildContent(this)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        val premiumHelper = PremiumHelper.getInstance()
        val isFullScreen = premiumHelper.configuration.get(ConfigKeys.PH_IS_PAYWALL_FULLSCREEN)

        // Fullscreen holds only while the window has focus and the PH_IS_PAYWALL_FULLSCREEN flag
        // is set. Losing focus always passes false.
        FullscreenHelper.setFullscreen(
            activity = this,
            isFullscreen = hasFocus && isFullScreen
        )
    }
}

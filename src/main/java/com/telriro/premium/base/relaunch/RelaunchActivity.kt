/*
 * Supplies PremiumActivity with a RelaunchViewModel created lazily by the activity-scoped
 * viewModels() delegate.
 */
package com.telriro.premium.base.relaunch

import androidx.activity.viewModels
import app.premium.ui.PremiumActivity
import relaunch.RelaunchViewModel

class RelaunchActivity : PremiumActivity() {

    override val viewModel by viewModels<RelaunchViewModel>()
}

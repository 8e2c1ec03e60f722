/*
 * Supplies PremiumActivity with a StartLikeProViewModel, created lazily and scoped to this
 * activity by viewModels().
 */
package com.telriro.premium.base.startLikePro

import androidx.activity.viewModels
import app.premium.ui.PremiumActivity
import startlikepro.StartLikeProViewModel

class StartLikeProActivity : PremiumActivity() {

    override val viewModel by viewModels<StartLikeProViewModel>()
}

/*
 * Carries the flags and texts that PremiumActivity.onSuccess puts on the paywall.
 */
package app.premium.ui

import androidx.annotation.StringRes

data class PhPremiumUiSuccess(
    val isOneTimeOfferAvailable: Boolean,
    val isStartLikeAPro: Boolean,
    @get:StringRes val ctaButtonText: Int,
    val priceText: String?,
    val oldPriceText: String?
)

/*
 * Screen data after offers load: mode flags, CTA string resource, optional price texts.
 */
package app.premium.ui

import androidx.annotation.StringRes

class PremiumUiSuccess(
    val isOneTimeOfferAvailable: Boolean,
    val isStartLikePro: Boolean,
    @StringRes val ctaButtonText: Int,
    val priceText: String?,
    val oldPriceText: String?,
)

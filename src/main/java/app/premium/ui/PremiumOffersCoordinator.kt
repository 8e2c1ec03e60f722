/*
 * Turns loaded offers and configuration flags into the premium screen's UI model by choosing the
 * call-to-action string resource, the main price text and, in one-time-offer mode, an old price
 * taken from the second offer. One-time-offer mode means isOneTimeOfferAvailable is true and
 * isStartLikePro is false. The same test also decides which configured product-id keys
 * getConfiguredProductIds returns.
 */
package app.premium.ui

import android.content.Context
import app.premium.config.ConfigKeys
import app.premium.config.Configuration
import app.premium.config.StringRes
import app.premium.model.Offer
import app.premium.price.PriceFormatter
import app.premium.price.TrialPeriod

class PremiumOffersCoordinator(
    private val context: Context,
    private val priceFormatter: PriceFormatter,
    private val configuration: Configuration,
) {

    /**
     * Resolves the CTA label. Offers that are neither trials nor products with details get the
     * purchase text. A missing trial period gives the no-trial text. A non-blank trial template
     * string beats the per-period strings, which are used only when PH_SHOW_TRIAL_ON_CTA is on.
     */
    fun ctaStringRes(offer: Offer): Int {
        // Only trial offers and products with loaded details can advertise a trial
        if ((offer as? Offer.Product)?.productDetails == null && offer !is Offer.Trial) return StringRes.CTA_PURCHASE
        // The trial length comes from the trial's period field, or from the product id via
        // TrialPeriod.fromProductId.
        val period = when (offer) {
            is Offer.Trial -> TrialPeriod.fromProductId(offer.period)
            is Offer.NoTrial -> TrialPeriod.TrialPeriodValue.NONE
            is Offer.Product -> TrialPeriod.fromProductId(offer.productDetails.productId)
        }

        // With no detected trial, the no-trial label is used whatever the configuration says.
        if (period == TrialPeriod.TrialPeriodValue.NONE) return StringRes.CTA_NO_TRIAL

        // A non-blank template string takes priority over the configuration flag; a blank one
        // falls through to the flag check.
        return if (context.getString(StringRes.CTA_TRIAL_TEMPLATE).isNotBlank()) {
            StringRes.CTA_TRIAL_TEMPLATE
        } else if (configuration.get(ConfigKeys.PH_SHOW_TRIAL_ON_CTA)) {
            // E.g. a product whose id yields SEVEN_DAYS maps to CTA_TRIAL_7_DAYS.
            when (period) {
                TrialPeriod.TrialPeriodValue.NONE -> StringRes.CTA_NO_TRIAL
                TrialPeriod.TrialPeriodValue.THREE_DAYS -> StringRes.CTA_TRIAL_3_DAYS
                TrialPeriod.TrialPeriodValue.SEVEN_DAYS -> StringRes.CTA_TRIAL_7_DAYS
                TrialPeriod.TrialPeriodValue.THIRTY_DAYS -> StringRes.CTA_TRIAL_30_DAYS
            }
        } else {
            StringRes.CTA_PURCHASE
        }
    }

    /**
     * Builds the success model from an ordered offer list whose first element is the main offer.
     */
    fun buildOffersUiModel(
        offers: List<Offer>,
        isOneTimeOfferAvailable: Boolean,
        isStartLikePro: Boolean,
    ): PremiumUiSuccess {
        // An empty list is a hard failure rather than an empty model.
        val mainOffer = offers.firstOrNull()
            ?: throw RuntimeException("Main Offer details not found")
        // In one-time-offer mode the CTA is fixed to CTA_ONE_TIME, whatever the trial.
        val ctaButtonText = if (isOneTimeOfferAvailable && !isStartLikePro) {
            StringRes.CTA_ONE_TIME
        } else {
            ctaStringRes(mainOffer)
        }

        // One-time mode shows the main offer's raw store price, or null for NoTrial or a product
        // without one-time purchase details; otherwise the formatter builds a long-style price.
        val priceText = if (isOneTimeOfferAvailable && !isStartLikePro) {
            when (mainOffer) {
                is Offer.Trial -> mainOffer.formattedPrice
                is Offer.Product -> mainOffer.productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                is Offer.NoTrial -> null
            }
        } else {
            priceFormatter.format(mainOffer, PriceFormatter.PriceStyle.LONG)
        }

        val oldPriceText = if (isOneTimeOfferAvailable && !isStartLikePro) {
            // The second offer, if present, supplies oldPriceText; a one-element list gives null.
            when (val backOffer = offers.getOrNull(1)) {
                is Offer.Trial -> backOffer.formattedPrice
                is Offer.Product -> backOffer.productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                is Offer.NoTrial -> null
                null -> null
            }
        } else null

        return PremiumUiSuccess(
            isOneTimeOfferAvailable = isOneTimeOfferAvailable,
            isStartLikePro = isStartLikePro,
            ctaButtonText = ctaButtonText,
            priceText = priceText,
            oldPriceText = oldPriceText,
        )
    }

    /**
     * Returns configured values in order. For (true, false) that is ONE_TIME_PRODUCT_IDS then
     * ONE_TIME_TRIAL_IDS; any other pair gives only PRODUCT_IDS, because listOfNotNull drops the
     * null second key.
     */
    fun getConfiguredProductIds(
        isOneTimeOfferAvailable: Boolean,
        isStartLikeAPro: Boolean,
    ): List<String> {
        return listOfNotNull(
            if (isOneTimeOfferAvailable && !isStartLikeAPro) {
                ConfigKeys.ONE_TIME_PRODUCT_IDS
            } else {
                ConfigKeys.PRODUCT_IDS
            },
            if (isOneTimeOfferAvailable && !isStartLikeAPro) {
                ConfigKeys.ONE_TIME_TRIAL_IDS
            } else {
                null
            },
        ).map { configuration.get(it) }
    }
}

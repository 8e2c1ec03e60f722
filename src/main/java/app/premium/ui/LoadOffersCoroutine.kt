/*
 * Loads purchase offers for the onboarding view model from a caller-supplied SKU list and
 * publishes the outcome. The cache entry is timestamped and tagged with a source first. Each SKU
 * is then resolved through billing, and only usable offers are kept. On success, the result of
 * onLoaded becomes the state value, analytics receive the first offer's product id, and
 * afterLoaded runs. An empty result or any exception is logged and reported as a Premium_error
 * event. cache.finish() runs in finally, on every path.
 */
package app.premium.ui

import app.core.AppLog
import app.premium.screen.PurchaseEvent
import offer.ErrorOffer
import offer.Offer
import result.valueOrNull

internal suspend fun OnboardingViewModel.loadOffers(
    skus: suspend () -> List<String>,
    onLoaded: (List<Offer>) -> Any,
    afterLoaded: (suspend () -> Unit)?,
) {
    val helper = premiumHelper
    try {
        cache.value?.apply {
            insertionTimestamp = System.currentTimeMillis()
            // The entry is marked active only when cacheSize is nonzero, so a size of 0 leaves it
            // inactive.
            active = cacheSize != 0L
        }
        val source = if (args.screenType == ScreenType.START_LIKE_PRO) "start_like_pro" else "relaunch"
        cache.value?.source = source
        val skusToLoad = skus()
        // Clearing happens after skus() returns, so if skus() throws, offers still holds the
        // previous load when the catch block reads it.
        offers.clear()
        // Offers that fail to load are skipped
        val localOffers = skusToLoad.mapNotNull { sku ->
            val offer = helper.billing.getOffer(sku).valueOrNull()
            // Two failure forms are dropped here: a result with no value, and a value that is an
            // ErrorOffer.
            if (offer == null || offer is ErrorOffer) {
                AppLog.w("[PREMIUM_DELEGATE] failed to load offer for sku: $sku")
                null
            } else {
                offer
            }
        }
        offers.addAll(localOffers)
        if (offers.isNotEmpty()) {
            val firstOffer = offers.first()
            if (args.screenType == ScreenType.RELAUNCH) {
                helper.analytics.setSku(firstOffer.productId())
            }
            // The state is published before the analytics calls, so if setOffers throws,
            // afterLoaded is skipped and the catch block reports the error.
            mutableState.value = PurchaseEvent(onLoaded(offers))
            helper.analytics.setOffers(
                firstOffer.productId(),
                analyticsSource,
                analyticsScreen,
                analyticsVariant,
                analyticsExtra
            )
            afterLoaded?.invoke()
        } else {
            AppLog.e("[PREMIUM_DELEGATE] no offers fetched")
            helper.analytics.tracker.logEvent(
                "Premium_error",
                mapOf("error" to "offer_not_loaded")
            )
        }
    } catch (e: Exception) {
        AppLog.se(e, "[PREMIUM_DELEGATE] exception")
        // For example, an IllegalStateException with a null message becomes
        // "IllegalStateException: ".
        val error = "${e::class.simpleName}: ${e.message.orEmpty()}"
        helper.analytics.tracker.logEvent("Premium_error", mapOf("error" to error))
        helper.analytics.setError(
            analyticsSource,
            offers.firstOrNull()?.productId() ?: "No sku",
            analyticsScreen,
            error
        )
    } finally {
        cache.finish()
    }
}

/*
 * A single callback class whose behaviour is chosen by kind. Kind 0 takes a list of product
 * details and maps it to offers through the view model's premiumOffersCoordinator, with
 * startLikeProMode. Any other kind takes an Activity and starts a purchase for the first pending
 * BillingKey of the onboarding state. When firstOrNull finds none, it finishes onboarding instead.
 */
package app.premium.json;

import android.app.Activity;

import app.premium.ui.OnboardingViewModel;

import billing.BillingKey;

import collections.ListUtils;

import coroutines2.UnitValue;

import functions.Consumer2;

import java.util.List;

public final class ActivityCallback implements Consumer2 {
    public final int kind;
    public final PremiumJsonViewModel premiumViewModel;

    public ActivityCallback(PremiumJsonViewModel premiumViewModel, int kind) {
        this.kind = kind;
        this.premiumViewModel = premiumViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List skuDetailsList = (List) obj;
                PremiumJsonViewModel premiumJsonViewModel = this.premiumViewModel;
                return premiumJsonViewModel.premiumOffersCoordinator.mapOffers(skuDetailsList, false, premiumJsonViewModel.startLikeProMode);
            default:
                Activity activity = (Activity) obj;
                OnboardingViewModel viewModel = this.premiumViewModel.state;
                // Only the first pending key is used. When firstOrNull gives null, onboarding is
                // finished with false and 3, and no purchase starts.
                BillingKey productId = (BillingKey) ListUtils.firstOrNull(viewModel.pendingResults);
                if (productId == null) {
                    OnboardingViewModel.finishOnboarding(viewModel, false, 3);
                } else {
                    viewModel.startPurchase(productId, activity);
                }
                return UnitValue.instance;
        }
    }
}

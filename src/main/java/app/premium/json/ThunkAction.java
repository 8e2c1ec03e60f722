/*
 * A no-argument action bound to a PremiumJsonViewModel and chosen by kind. Kind 0 returns the
 * result of the navigator's close. Any other kind finishes onboarding on the view model's state
 * with true and 2, then returns UnitValue.instance.
 */
package app.premium.json;

import app.premium.ui.OnboardingViewModel;

import coroutines2.UnitValue;

import functions.Callback;

public final class ThunkAction implements Callback {
    public final int kind;
    public final PremiumJsonViewModel premiumViewModel;

    public ThunkAction(PremiumJsonViewModel premiumViewModel, int kind) {
        this.kind = kind;
        this.premiumViewModel = premiumViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.premiumViewModel.navigator.close();
            default:
                OnboardingViewModel.finishOnboarding(this.premiumViewModel.state, true, 2);
                return UnitValue.instance;
        }
    }
}

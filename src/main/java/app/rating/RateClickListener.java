/*
 * Serves every button of the rating dialog with one listener class, choosing the action from
 * actionId: 0 dismisses, 1 to 5 set the stars, 6 submits the rating, and any other value sends the
 * user to the store. The star branches read the view model's current UiState, build a replacement
 * with copyWithStarsSelected, and loop until h returns true for the old and new values. The submit
 * and store branches push an event through the view model, log the rating and analytics through
 * the premium helper, then dismiss the dialog.
 */
package app.rating;

import android.view.View;

import app.analytics.AnalyticsHost;

import app.startup.AppEnvironment;

import defaults.Defaults;

import zs.g1_2;

public final class RateClickListener implements View.OnClickListener {
   /**
    * Fixed per button at construction; any value outside 0 to 6 falls through to the default store
    * branch.
    */
   public final int actionId;
   public final RateDialog dialogFragment;

   public RateClickListener(RateDialog dialogFragment, int actionId) {
      this.actionId = actionId;
      this.dialogFragment = dialogFragment;
   }

   // Star clicks retry the state update until the compare-and-set succeeds.
   @Override
   public final void onClick(View view) {
      g1_2 state;
      Object value;
      switch (this.actionId) {
         case 0:
            this.dialogFragment.dismissAllowingStateLoss();
            return;
         case 1:
            // One star: copyWithStarsSelected forces star 1, clears stars 2 to 5, shows the
            // feedback button and keeps the rate button hidden and disabled.
            state = this.dialogFragment.getViewModel().uiState;

            // The value is read again on each pass, so a retry builds from the latest state rather
            // than a stale one.
            do {
               value = state.getValue();
            } while (!state.h(value, UiState.copyWithStarsSelected((UiState)value, false, false, false, false, true, false, false)));

            return;
         case 2:
            // Cases 2 to 4 select that many leading stars with the same button layout as case 1;
            // for example, case 3 selects stars 1 to 3 and clears 4 and 5.
            state = this.dialogFragment.getViewModel().uiState;

            do {
               value = state.getValue();
            } while (!state.h(value, UiState.copyWithStarsSelected((UiState)value, true, false, false, false, true, false, false)));

            return;
         case 3:
            state = this.dialogFragment.getViewModel().uiState;

            do {
               value = state.getValue();
            } while (!state.h(value, UiState.copyWithStarsSelected((UiState)value, true, true, false, false, true, false, false)));

            return;
         case 4:
            state = this.dialogFragment.getViewModel().uiState;

            do {
               value = state.getValue();
            } while (!state.h(value, UiState.copyWithStarsSelected((UiState)value, true, true, true, false, true, false, false)));

            return;
         case 5:
            state = this.dialogFragment.getViewModel().uiState;

            // Five stars is the only star branch that hides the feedback button and shows and
            // enables the rate button.
            do {
               value = state.getValue();
            } while (!state.h(value, UiState.copyWithStarsSelected((UiState)value, true, true, true, true, false, true, true)));

            return;
         case 6:
            RateDialog dialog = this.dialogFragment;
            RateViewModel viewModel = dialog.getViewModel();
            // Once rateHandled is set, nothing is sent or logged and the dialog is only dismissed.
            if (!viewModel.rateHandled) {
               viewModel.events.send(new RateSubmitted(viewModel.rateEventData, viewModel.rateEventExtra));
               int rating = viewModel.getRating();
               viewModel.logRating(rating, "rate");
               // Only a rating above 4 counts as positive, so a rating of 4 takes the negative
               // branch.
               if (rating > 4) {
                  com.telriro.premiumhelper.a_2.O.getClass();
                  AppEnvironment.getPremiumHelper().e.l("positive");
                  AnalyticsHost.logEvent(AppEnvironment.getPremiumHelper().n.a, "Rate_us_positive", null, 6);
               } else {
                  com.telriro.premiumhelper.a_2.O.getClass();
                  AppEnvironment.getPremiumHelper().e.l("negative");
               }

               com.telriro.premiumhelper.a_2.O.getClass();
               // Records the first review as done for both positive and negative outcomes.
               AppEnvironment.getPremiumHelper().n.b.a("First_rate_review_done", Defaults.DEFAULT);
            }

            dialog.dismissAllowingStateLoss();
            return;
         default:
            RateDialog rateDialog = this.dialogFragment;
            RateViewModel model = rateDialog.getViewModel();
            // The store branch logs a positive outcome whatever the current rating, and sets
            // sentToStore on the view model before dismissing.
            model.events.send(new SendToGooglePlay());
            com.telriro.premiumhelper.a_2.O.getClass();
            AppEnvironment.getPremiumHelper().e.l("positive");
            model.logRating(model.getRating(), "rate");
            AnalyticsHost.logEvent(AppEnvironment.getPremiumHelper().n.a, "Rate_us_positive", null, 6);
            AppEnvironment.getPremiumHelper().n.b.a("First_rate_review_done", Defaults.DEFAULT);
            model.sentToStore = true;
            rateDialog.dismissAllowingStateLoss();
      }
   }
}

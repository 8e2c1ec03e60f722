/*
 * Immutable snapshot of the rating dialog: five star flags, feedback button visibility and text
 * resource, and rate button visibility and enablement. New states come from copyWithStarsSelected,
 * which keeps only the text resource from the old state. equals compares all nine fields, hashCode
 * folds them with a multiplier of 31 through helper calls, and toString prints them in constructor
 * order.
 */
package app.rating;

import helpers.LongHashCombiner;

import app.media.StringHelper;

import unnamed.StringJoiner;

public final class UiState {
   public final boolean feedbackButtonShow;
   /**
    * Int resource id for the feedback button label; copyWithStarsSelected always keeps it from the
    * source state.
    */
   public final int feedbackButtonTextRes;
   public final boolean rateButtonEnabled;
   public final boolean rateButtonShow;
   public final boolean star1Selected;
   public final boolean star2Selected;
   public final boolean star3Selected;
   public final boolean star4Selected;
   public final boolean star5Selected;

   /**
    * Parameter order differs from field order: five stars, feedback show, text resource, rate
    * show, rate enabled. Callers must pass arguments in this order.
    */
   public UiState(boolean s1, boolean s2, boolean s3, boolean s4, boolean s5, boolean feedBtnShow, int feedBtnTextRes,
                  boolean rateBtnShow, boolean rateBtnEnabled) {
      this.star1Selected = s1;
      this.star2Selected = s2;
      this.star3Selected = s3;
      this.star4Selected = s4;
      this.star5Selected = s5;
      this.feedbackButtonShow = feedBtnShow;
      this.feedbackButtonTextRes = feedBtnTextRes;
      this.rateButtonShow = rateBtnShow;
      this.rateButtonEnabled = rateBtnEnabled;
   }

   // The first star is always selected; the text resource is carried over.
   public static UiState copyWithStarsSelected(UiState state, boolean star2, boolean star3, boolean star4, boolean star5, boolean feedbackShow, boolean rateShow, boolean rateEnabled) {
      // Every field except the text resource comes from the arguments; for example, passing all
      // false with feedbackShow true gives star 1 only and a visible feedback button.
      int textRes = state.feedbackButtonTextRes;
      return new UiState(true, star2, star3, star4, star5, feedbackShow, textRes, rateShow, rateEnabled);
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once; otherwise only a UiState whose nine fields all match is
      // equal, and null or any other type gives false.
      if (this != other) {
         if (other instanceof UiState) {
            UiState state = (UiState)other;
            if (this.star1Selected == state.star1Selected && this.star2Selected == state.star2Selected && this.star3Selected == state.star3Selected && this.star4Selected == state.star4Selected && this.star5Selected == state.star5Selected && this.feedbackButtonShow == state.feedbackButtonShow && this.feedbackButtonTextRes == state.feedbackButtonTextRes && this.rateButtonShow == state.rateButtonShow && this.rateButtonEnabled == state.rateButtonEnabled) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The star flags and feedbackButtonShow are folded in declaration order, each step passing
      // the running hash, 31 and the next flag, starting from star1's hash times 31.
      int hash = LongHashCombiner.combineBoolean(
              LongHashCombiner.combineBoolean(
                      LongHashCombiner.combineBoolean(
                              LongHashCombiner.combineBoolean(
                                      LongHashCombiner.combineBoolean(Boolean.hashCode(this.star1Selected) * 31, 31, this.star2Selected),
                                      31, this.star3Selected),
                              31, this.star4Selected),
                      31, this.star5Selected),
              31, this.feedbackButtonShow);
      // Folds the text resource and rateButtonShow into the running hash; rateButtonEnabled is
      // added last without a further multiply.
      int combined = LongHashCombiner.combineBoolean(StringJoiner.combineInt(this.feedbackButtonTextRes, hash, 31), 31, this.rateButtonShow);
      return Boolean.hashCode(this.rateButtonEnabled) + combined;
   }

   @Override
   public final String toString() {
      var builder = new StringBuilder("UiState(star1Selected=");
      builder.append(this.star1Selected);
      builder.append(", star2Selected=");
      builder.append(this.star2Selected);
      builder.append(", star3Selected=");
      builder.append(this.star3Selected);
      builder.append(", star4Selected=");
      builder.append(this.star4Selected);
      builder.append(", star5Selected=");
      builder.append(this.star5Selected);
      builder.append(", feedbackButtonShow=");
      builder.append(this.feedbackButtonShow);
      builder.append(", feedbackButtonTextRes=");
      builder.append(this.feedbackButtonTextRes);
      builder.append(", rateButtonShow=");
      builder.append(this.rateButtonShow);
      builder.append(", rateButtonEnabled=");
      // finishWithBoolean appends the last flag and the closing parenthesis, then returns the
      // finished string.
      return StringHelper.finishWithBoolean(builder, this.rateButtonEnabled, ")");
   }
}

/*
 * Builds tables that map each enum constant's ordinal to a fixed case number from 1 to 3, so
 * switches keep working if the constants are reordered. Each NoSuchFieldError catch lets a table
 * finish even when a constant is missing at run time, and that slot stays 0.
 */
package app.rating;

// Ordinal lookup tables for switches over ValidationMode and ReviewType.
public abstract class ReviewSwitchMaps {
   public static final int[] $SwitchMap$app$rating$ValidationMode;
   public static final int[] $SwitchMap$app$rating$ReviewType;

   static {
      // Case numbers here run opposite to declaration order: VALIDATE_INTENT (ordinal 2) gets 1,
      // ALL (ordinal 1) gets 2, and NONE (ordinal 0) gets 3.
      int[] validationMap = new int[ValidationMode.values().length];
      try {
         validationMap[ValidationMode.VALIDATE_INTENT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         validationMap[ValidationMode.ALL.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         validationMap[ValidationMode.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$app$rating$ValidationMode = validationMap;
      // DIALOG (ordinal 1) maps to 1, IN_APP_REVIEW (ordinal 2) maps to 2, and NONE (ordinal 0)
      // maps to 3.
      int[] reviewMap = new int[ReviewType.values().length];
      try {
         reviewMap[ReviewType.DIALOG.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         reviewMap[ReviewType.IN_APP_REVIEW.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         reviewMap[ReviewType.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$app$rating$ReviewType = reviewMap;
   }
}

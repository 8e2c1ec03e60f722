package app.rateus;

import rateconfig.IntentValidation;
import rateconfig.ReviewStyle;

/**
 * Maps each enum ordinal to a fixed case number, so reordering the enum constants does not change
 * which switch case runs.
 */
public abstract class ReviewSwitchMaps {
    public static final int[] $SwitchMap$app$rateus$ReviewPromptType;
    public static final int[] $SwitchMap$rateconfig$IntentValidation;
    public static final int[] $SwitchMap$rateconfig$ReviewStyle;

    static {
        // The array is sized from the current constant count, and any unassigned slot reads 0,
        // which matches no case.
        int[] types = new int[ReviewPromptType.values().length];
        try {
            types[ReviewPromptType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[ReviewPromptType.IN_APP_REVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            types[ReviewPromptType.VALIDATE_INTENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            types[ReviewPromptType.IN_APP_REVIEW_WITH_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            types[ReviewPromptType.VALIDATE_INTENT_WITH_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // NONE maps to 6 although its ordinal is 0, because case numbers follow this listing, not
        // declaration order.
        try {
            types[ReviewPromptType.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$rateus$ReviewPromptType = types;
        int[] validations = new int[IntentValidation.values().length];
        try {
            validations[IntentValidation.VALIDATE_INTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validations[IntentValidation.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validations[IntentValidation.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$rateconfig$IntentValidation = validations;
        int[] styles = new int[ReviewStyle.values().length];
        try {
            styles[ReviewStyle.DIALOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styles[ReviewStyle.IN_APP_REVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styles[ReviewStyle.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$rateconfig$ReviewStyle = styles;
    }
}

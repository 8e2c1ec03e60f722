/*
 * Static gate built on a state flow that starts at false and is exposed read-only as reviewFlow.
 * Its value is honoured only while a non-blank reviewer key can be read from sharedPrefs.
 */
package premium;

import app.media.StringHelper;

import remoteconfig.ConfigHolder;
import remoteconfig.ConfigKey;

import flows.CoroutineScopes;
import flows.MutableFlowState;
import flows.ReadOnlyStateFlow;

public abstract class ReviewHelper {

    public static ConfigHolder sharedPrefs;

    public static final MutableFlowState reviewState = CoroutineScopes.stateOf(false);
    public static final ReadOnlyStateFlow reviewFlow = new ReadOnlyStateFlow(ReviewHelper.reviewState);

    public static AnalyticsEvents reviewer;

    public static boolean isReviewAllowed() {
        if(!hasReviewerKey()) {
            // Without a key the state is forced back to false, so reviewFlow also reports false.
            ReviewHelper.reviewState.setValue(null, false);
            return false;
        }else {
            return (boolean)ReviewHelper.reviewState.getValue();
        }
    }

    public static boolean hasReviewerKey() {
        // sharedPrefs is static and may be unset; a missing holder counts as no key.
        if (sharedPrefs == null) {
            return false;
        }

        ConfigKey key = PremiumConfig.REVIEWER_KEY;


        return !text.StringChecks.isBlank((CharSequence) StringHelper.readValue(key, "PH_REVIEWER_KEY", sharedPrefs, key, "get(...)"));
    }

}

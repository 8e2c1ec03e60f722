package ads.rewarded

import com.telriro.ads.AdCallback

/**
 * A rewarded-specific callback contract.
 * - [onRewardEarned] allows providers to notify immediate or deferred reward availability.
 */
open class RewardedCallback: AdCallback(adShowCallbackNeeded = true) {
    open fun onRewardEarned(rewardItem: RewardItem) {}
}

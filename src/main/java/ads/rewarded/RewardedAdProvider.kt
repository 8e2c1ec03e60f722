/*
 * Rewarded provider base that holds an earned reward until the ad is dismissed, then passes it to
 * the callback.
 */
package ads.rewarded

import adbase.AdProvider

import kotlinx.coroutines.CoroutineScope

/**
 * Base for rewarded ad providers. Each provider is responsible for its own SDK specifics.
 */
abstract class RewardedAdProvider<AdType : Any?>(
    phScope: CoroutineScope
) : AdProvider<AdType, RewardedCallback>(phScope) {

    private val tag = "[RewardedManager]"
    override fun logTag(): String = tag

    private var pendingReward: RewardItem? = null

    /**
     * Reports dismissal before the reward; clearing the stored reward stops a later dismissal from
     * granting it twice.
     */
    protected fun deliverPendingReward(requestCallback: RewardedCallback) {
        requestCallback.onAdDismissed()
        pendingReward?.let {
            requestCallback.onRewardEarned(it)
            pendingReward = null
        }
    }

    protected fun setPendingReward(reward: RewardItem) { pendingReward = reward }
}

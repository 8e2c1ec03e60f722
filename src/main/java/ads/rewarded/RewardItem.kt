package ads.rewarded

/**
 * Platform-agnostic reward item.
 */
data class RewardItem(
    val rewardType: String,
    val amount: Int
)

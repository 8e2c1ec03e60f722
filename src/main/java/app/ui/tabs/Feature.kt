package app.ui.tabs

/**
 * A plain value holder; equality and copy come from the data class.
 */
data class Feature(
    val name: String,
    val isPro: Boolean,
    val iconUrl: String
)

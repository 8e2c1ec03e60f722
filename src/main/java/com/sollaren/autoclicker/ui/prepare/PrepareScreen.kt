package com.sollaren.autoclicker.ui.prepare

/**
 * One step on the prepare carousel.
 *
 * @property id One of [ACCESSIBILITY_SERVICE], [NOTIFICATIONS], or
 *   [BATTERY_OPTIMIZATION]; routes the click to the matching prompt.
 * @property background ARGB color painted on the step's background view.
 * @property image Drawable resource for the illustration, or `null` to hide
 *   the image view.
 */
data class PrepareScreen(
    val id: Int,
    val title: String,
    val description: String,
    val number: String,
    val image: Int? = null,
    val background: Int,
) {
    companion object {
        const val ACCESSIBILITY_SERVICE = 1
        const val BATTERY_OPTIMIZATION = 2
        const val NOTIFICATIONS = 3
    }
}

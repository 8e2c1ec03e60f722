/*
 * Holds the screen type and an optional source for the premium screen.
 */
package app.premium.ui

internal data class PremiumArgs(
    val screenType: ScreenType,
    val source: String?
)

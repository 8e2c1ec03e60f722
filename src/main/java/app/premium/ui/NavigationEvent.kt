/*
 * Navigation commands: launch a given activity class, or close the current screen.
 */
package app.premium.ui

import android.app.Activity

sealed interface NavigationEvent {
    data class OpenNewScreen(val activityClass: Class<out Activity>) : NavigationEvent

    data object CloseScreen : NavigationEvent
}

package app.relaunch

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.premium.screen.PremiumScreenViewModel

/**
 * Adds nothing over PremiumScreenViewModel; its type parameter is fixed to Any?.
 */
class RelaunchViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : PremiumScreenViewModel<Any?>(application, savedStateHandle)

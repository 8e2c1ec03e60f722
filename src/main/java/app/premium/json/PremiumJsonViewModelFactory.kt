/*
 * Creates the premium JSON view model from Android's creation extras. It takes the saved-state
 * handle from the extras and the layout manager from the PremiumHelper singleton.
 */
package app.premium.json

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telriro.premiumhelper.PremiumHelper

class PremiumJsonViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; a PremiumJsonViewModel is always built and cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        val application = this.application.applicationContext as Application
        return PremiumJsonViewModel(
            application = application,
            savedStateHandle = extras.createSavedStateHandle(),
            layoutManager = requireNotNull(PremiumHelper.getInstance().M),
        ) as T
    }
}

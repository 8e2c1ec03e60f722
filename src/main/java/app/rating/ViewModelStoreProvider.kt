package app.rating

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import bq.Callback
import kotlin.jvm.internal.Lambda
import coroutines2.LazyValue

class ViewModelStoreProvider(
    val viewModelLazy: LazyValue<*>, 
    val kind: Int
) : Lambda<Any>(0), Callback<Any> {
    // kind 0 provides the ViewModelStore, any other kind the creation extras
    override fun invoke(): Any {
        if (kind == 0) {
            // The first invoke forces the lazy value; it must be a ViewModelStoreOwner or the cast
            // throws.
            val owner = viewModelLazy.value as ViewModelStoreOwner
            return owner.viewModelStore
        } else {
            val owner = viewModelLazy.value as ViewModelStoreOwner
            // Owners without a default factory fall back to CreationExtras.Empty.
            var extras = if (owner is HasDefaultViewModelProviderFactory) owner else null

            return if (extras != null) extras.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    }
}

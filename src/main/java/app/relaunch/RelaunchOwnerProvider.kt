package app.relaunch

import bq.Callback
import com.telriro.premium.base.relaunch.RelaunchActivity
import kotlin.jvm.internal.Lambda

class RelaunchOwnerProvider(
    val ownerValue: RelaunchActivity,
    val kind: Int
) : Lambda<Any>(0), Callback<Any> {
    // kind selects which ViewModel component of the activity is returned
    override fun invoke(): Any = when (kind) {
        // Any kind other than 0 or 1 falls through to the creation extras.
        0 -> ownerValue.defaultViewModelProviderFactory
        1 -> ownerValue.viewModelStore
        else -> ownerValue.defaultViewModelCreationExtras
    }
}

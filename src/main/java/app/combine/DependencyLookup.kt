/*
 * Resolves the combination screen's dependencies lazily from the activity's scope: index 0 gives
 * HawkSettings, 1 gives CombineViewModel, and any other index gives RecordSettingsProvider.
 */
package app.combine

import com.sollaren.autoclicker.service.combine.CombinationActivity
import app.ui.DependencyAccess
import app.events.HawkSettings
import records.RecordSettingsProvider

/** Resolves one of the combination screen's dependencies, chosen by [index]. */
class DependencyLookup(
    val activity: CombinationActivity,
    val index: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> DependencyAccess.scopeOf(activity).get(null, HawkSettings::class, null)
        1 -> DependencyAccess.scopeOf(activity).get(null, CombineViewModel::class, null)
        else -> DependencyAccess.scopeOf(activity).get(null, RecordSettingsProvider::class, null)
    }
}

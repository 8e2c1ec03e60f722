/*
 * Looks up one dependency for the activity through le.b_2.j0: index 0 gives ProfileIo, 1 gives
 * HawkSettings, and any other index gives CombineViewModel.
 */
package app.combine

import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import app.events.HawkSettings
import overlay.ProfileIo

class ServiceLookup(
    val activity: CombinedRecordingsActivity,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> le.b_2.j0(activity).a(null, ProfileIo::class, null)
        1 -> le.b_2.j0(activity).a(null, HawkSettings::class, null)
        else -> le.b_2.j0(activity).a(null, CombineViewModel::class, null)
    }
}

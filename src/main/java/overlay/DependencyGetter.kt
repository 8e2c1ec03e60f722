/*
 * Maps an integer code to one of three service classes and fetches that instance through the
 * activity on each call, so one function class can serve three separate lookups.
 */
package overlay

import app.events.HawkSettings
import app.recording.RecordSettingsProvider
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity

// Resolves one dependency from the activity's scope, chosen by type.
class DependencyGetter(val activity: RecordSettingsLoadActivity, val type: Int) : () -> Any {
	/**
	 * Code 0 yields ProfileIo and 1 yields HawkSettings. Any other value, negative ones included,
	 * falls through to RecordSettingsProvider, and nothing is cached between calls.
	 */
	override fun invoke(): Any = when (type) {
		0 -> le.b_2.j0(activity).a(null, ProfileIo::class, null)
		1 -> le.b_2.j0(activity).a(null, HawkSettings::class, null)
		else -> le.b_2.j0(activity).a(null, RecordSettingsProvider::class, null)
	}
}

package app.tasker

import com.sollaren.autoclicker.plugins.ActivityConfigBasicAction

/**
 * Kind 0 resolves RecordSettingsProvider, kind 1 SchedulerRepository and every other kind
 * SettingsStore, through le.b_2.j0 for this activity with both other arguments null.
 */
class DependencyResolver(val activity: ActivityConfigBasicAction, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> le.b_2.j0(this.activity).a(
                null,
                app.recording.RecordSettingsProvider::class,
                null
            )
            1 -> le.b_2.j0(this.activity).a(
                null,
                app.combine.SchedulerRepository::class,
                null
            )
            else -> le.b_2.j0(this.activity).a(
                null,
                melrania.SettingsStore::class,
                null
            )
        }
    }
}

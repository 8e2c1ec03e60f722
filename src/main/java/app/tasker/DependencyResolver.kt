package app.tasker

import com.sollaren.autoclicker.plugins.ActivityConfigBasicAction
import org.koin.android.ext.android.getKoin

/**
 * Kind 0 resolves RecordSettingsProvider, kind 1 SchedulerRepository and every other kind
 * SettingsStore, from the activity's Koin with no qualifier nor parameters.
 */
class DependencyResolver(val activity: ActivityConfigBasicAction, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> this.activity.getKoin().get<Any?>(
                recorder.RecordSettingsProvider::class,
                null,
                null
            )
            1 -> this.activity.getKoin().get<Any?>(
                app.combine2.CombineSettingsRepository::class,
                null,
                null
            )
            else -> this.activity.getKoin().get<Any?>(
                manual.ui.ManualSettingsProvider::class,
                null,
                null
            )
        }
    }
}

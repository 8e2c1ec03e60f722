package recordsettings

import android.app.Activity
import app.recorder.Settings
import org.koin.core.context.GlobalContext
import recorder.RecordSettingsProvider

/** The settings screens' lazy lookups: kind 0 gives Koin's RecordSettingsProvider, any other the app's Settings. */
class RecordSettingsInitializer(private val activity: Activity, private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        if (kind == 0) GlobalContext.get().get<RecordSettingsProvider>() else Settings.getInstance()
}

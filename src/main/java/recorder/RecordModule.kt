package recorder

import app.events.MappingMode
import app.recorder.Settings
import app.recording.Recorder
import com.sollaren.autoclicker.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Record mode's Koin registrations that AppModule lacks (to join AppModule when it is built), and
 * AppModule's own record lines until it is (provideRecordRepository, provideClickStrategy).
 */
val recordModule = module {
    single { Recorder(get()) }
    single { RecordSettingsProvider(get(), AppDatabase.getInstance(androidContext()).recordDao()) }
    single<RecordViewModelActions> {
        if (get<Settings>().playbackEngine == MappingMode.NATURAL) RecordViewModel2(get(), get())
        else RecordViewModel(get(), get(), get())
    }
}

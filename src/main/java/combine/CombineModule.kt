package combine

import app.combine2.CombinePlaybackViewModel
import app.combine2.CombinePlayer
import app.combine2.CombinePlayerViewModel
import app.combine2.CombineSettingsRepository
import app.events.MappingMode
import app.recorder.Settings
import com.sollaren.autoclicker.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Combine mode's registrations, as AppModule makes them (provideCombineRepository, provideClickTiming),
 * until AppModule is in the build: the one combine repository and the player the playback_engine
 * setting picks.
 */
val combineModule = module {
    single { CombineSettingsRepository(get(), AppDatabase.getInstance(androidContext()).combineDao()) }
    single<CombinePlayer> {
        if (get<Settings>().playbackEngine == MappingMode.NATURAL) CombinePlayerViewModel(get(), get())
        else CombinePlaybackViewModel(get(), get(), get())
    }
}

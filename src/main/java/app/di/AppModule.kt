/*
 * Wires the app's dependency graph as one Koin module. Each provider builds its object from other
 * bindings, fetched by type through `get()` when the object is first requested, so the order of
 * the bindings does not matter. Most bindings are `single`, so every consumer shares one instance
 * for the life of the Koin container. Two bindings read the stored playback engine setting once to
 * pick which implementation to build. The click service is handed out as a lambda, so it is looked
 * up only when that lambda is called.
 */
package app.di

import ue.PermissionValidator as AccessibilityState
import accessibility.ClickSequence
import android.content.Context
import android.content.SharedPreferences
import android.view.accessibility.AccessibilityManager
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.combine.CombineSettingsDao
import com.sollaren.autoclicker.database.manual.ManualSettingsDao
import com.sollaren.autoclicker.database.record.RecordSettingsDao
import com.sollaren.autoclicker.service.ClickService
import com.sollaren.autoclicker.ui.main.MainViewModel
import app.combine2.CombinePlaybackViewModel
import app.combine2.CombinePlayer
import app.combine2.CombinePlayerViewModel
import app.combine2.CombineSettingsRepository
import overlay.StateHolder as ServiceController
import app.combine.ImporterExporter
import overlay.ServiceModeController as ServiceManager
import app.combine.SettingsTransfer
import app.bus.RxEvents
import manual.ui.ManualSettingsProvider
import manual.ui.ManualViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import recorder.RecordSettingsProvider
import recorder.RecordViewModel
import recorder.RecordViewModel2
import recorder.RecordViewModelActions
import app.events.MappingMode as PlaybackEngine
import app.recorder.Settings

val appModule = module {
    single<ManualViewModel> { provideClickPlanner() }
    single<RxEvents> { provideAppPreferences() }
    single { ServiceController(get()) }
    single {
        provideSettingsStore()
    }
    single {
        provideServiceManager()
    }
    single<SharedPreferences> { provideSharedPreferences() }
    // Registered under the function type `() -> ClickService`, so consumers inject the lambda
    // rather than the service itself.
    single { createClickServiceProvider() }

    single { provideClickTiming() }
    single { provideClickStrategy() }

    single<ManualSettingsProvider> { provideManualRepository() }
    single<RecordSettingsProvider> { provideRecordRepository() }
    single<CombineSettingsRepository> { provideCombineRepository() }
    // The same `SettingsTransfer` instance is also returned when `ImporterExporter` is requested.
    single<SettingsTransfer> { provideClickEngine() } bind ImporterExporter::class
    single<AppDatabase> { provideAppDatabase() }
    single<ManualSettingsDao> { provideManualDao() }
    single<RecordSettingsDao> { provideRecordDao() }
    single<CombineSettingsDao> { provideCombineDao() }
    single { provideClickSequence() }
    // Unlike the singles, a `viewModel` binding gives each ViewModelStoreOwner its own instance.
    viewModel { provideMainViewModel() }
    single { provideAccessibilityManager() }
    single { provideAccessibilityState() }
    single { app.recording.Recorder(get()) }
    // Gets the Android context that was registered when Koin was started.
    single { billing.BillingProcessorProvider(androidContext()) }
    single { viewmodel.PurchaseViewModel() }
    single { data.DataSource() }
}

// Hands out the running click service on demand instead of at injection time.
private fun createClickServiceProvider(): () -> ClickService {
    // Each call repeats the lookup, so it always returns whatever instance is current at that
    // moment.
    return { provideService() }
}

private fun provideService(): ClickService {
    // The `!!` throws `NullPointerException` if the lambda is called while no service instance has
    // been set.
    return ClickService.instance!!
}

private fun Scope.provideAccessibilityState(): AccessibilityState {
    return AccessibilityState(get(), get())
}

private fun Scope.provideAccessibilityManager(): AccessibilityManager {
    // Takes the context's accessibility service and casts it to `AccessibilityManager`.
    return androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
}

private fun Scope.provideMainViewModel(): MainViewModel {
    return MainViewModel(get())
}

private fun provideClickSequence(): ClickSequence {
    return ClickSequence()
}

private fun Scope.provideManualDao(): ManualSettingsDao {
    // All three DAOs come from the one shared `AppDatabase` binding.
    return get<AppDatabase>().manualDao()
}

private fun Scope.provideRecordDao(): RecordSettingsDao {
    return get<AppDatabase>().recordDao()
}

private fun Scope.provideCombineDao(): CombineSettingsDao {
    return get<AppDatabase>().combineDao()
}

private fun Scope.provideAppDatabase(): AppDatabase {
    // Uses the context that was registered when Koin was started.
    return AppDatabase.getInstance(androidContext())
}

private fun Scope.provideClickEngine(): SettingsTransfer {
    return SettingsTransfer(get(), get(), get())
}

private fun Scope.provideCombineRepository(): CombineSettingsRepository {
    return CombineSettingsRepository(get(), get())
}

private fun Scope.provideRecordRepository(): RecordSettingsProvider {
    return RecordSettingsProvider(get(), get())
}

private fun Scope.provideManualRepository(): ManualSettingsProvider {
    return ManualSettingsProvider(get(), get())
}

private fun Scope.provideSharedPreferences(): SharedPreferences {
    // Every `SharedPreferences` injection shares this one private, fixed-name preferences file.
    return androidContext().getSharedPreferences("Clickmate", Context.MODE_PRIVATE)
}

private fun Scope.provideClickTiming(): CombinePlayer {
    val settings: Settings = get()
    // The setting is read once, on first resolution. `NATURAL` builds the two-argument
    // `CombinePlayerViewModel`, and any other value builds the three-argument
    // `CombinePlaybackViewModel`. Because the binding is `single`, changing the setting later does
    // not replace the instance already built.
    val clickTiming = if (settings.playbackEngine == PlaybackEngine.NATURAL) {
        CombinePlayerViewModel(get(), get())
    } else {
        CombinePlaybackViewModel(get(), get(), get())
    }
    return clickTiming
}

private fun Scope.provideClickStrategy(): RecordViewModelActions {
    val settings: Settings = get()
    // Same rule as the combine player. `NATURAL` builds `RecordViewModel2` with two dependencies,
    // and anything else builds `RecordViewModel` with three. The first choice made stays in place
    // for the container's lifetime.
    val clickStrategy = if (settings.playbackEngine == PlaybackEngine.NATURAL) {
        RecordViewModel2(get(), get())
    } else {
        RecordViewModel(get(), get(), get())
    }
    return clickStrategy
}

private fun Scope.provideClickPlanner(): ManualViewModel {
    return ManualViewModel(get(), get())
}

private fun provideAppPreferences(): RxEvents {
    return RxEvents()
}

private fun Scope.provideSettingsStore(): Settings {
    // Settings takes one dependency by type.
    return Settings(get())
}

private fun provideServiceManager(): ServiceManager {
    return ServiceManager()
}

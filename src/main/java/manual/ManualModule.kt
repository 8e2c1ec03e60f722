package manual

import com.sollaren.autoclicker.service.ClickService
import manual.ui.ManualSettingsProvider
import manual.ui.MelraNia
import org.koin.dsl.module

/**
 * Manual mode's Koin registrations (AppModule's lines for these types) while app/di/AppModule.kt is
 * not in the build: the running click service on demand, the manual settings repository and the
 * tapping engine. Needs RxEvents and ManualSettingsDao from the app module.
 */
val manualModule = module {
    single<() -> ClickService> { { ClickService.instance!! } }
    single { ManualSettingsProvider(get(), get()) }
    single { MelraNia(get(), get()) }
}

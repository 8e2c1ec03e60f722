package app.di

import android.content.Context
import android.content.SharedPreferences
import android.view.accessibility.AccessibilityManager
import app.bus.RxEvents
import app.recorder.Settings
import billing.BillingProcessorProvider
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.ui.main.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import overlay.ServiceModeController
import overlay.StateHolder
import ue.PermissionValidator

/**
 * The app's Koin module while app/di/AppModule.kt waits for the mode types it registers (manual,
 * record and combine view models and repositories): AppModule's registrations whose types are
 * built, plus the start chain's. When AppModule.kt enters the build, its `appModule` replaces this
 * file (move the start chain's lines, marked below, into it).
 */
val appModule = module {
    includes(manual.manualModule, recorder.recordModule, combine.combineModule, transfer.transferModule)
    single<RxEvents> { RxEvents() }
    single { Settings(get()) }
    single<SharedPreferences> { androidContext().getSharedPreferences("Clickmate", Context.MODE_PRIVATE) }
    single<AppDatabase> { AppDatabase.getInstance(androidContext()) }
    single { get<AppDatabase>().manualDao() }
    single { get<AppDatabase>().recordDao() }
    single { get<AppDatabase>().combineDao() }
    single { androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    viewModel { MainViewModel(get()) }
    single { ServiceModeController() }
    single { StateHolder(get()) }
    // start chain
    single { PermissionValidator(androidContext(), get()) }
    single { BillingProcessorProvider(androidContext()) }
    single { viewmodel.PurchaseViewModel() }
    single { data.DataSource() }
}

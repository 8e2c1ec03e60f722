/*
 * Application subclass that sets up app-wide state at launch and then reacts to two RxEvents
 * streams for the life of the process. It initializes the preference store and starts Koin with
 * appModule. After that, serviceRunning emissions start or stop BackgroundService as a foreground
 * service. autoRunning emissions post a "finished" notification. Koin has to start before either
 * observer is set up, because both resolve RxEvents and Settings through get(). Each subscription
 * is kept in its own CompositeDisposable.
 */
package com.sollaren.autoclicker

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.CursorWindow
import android.media.RingtoneManager
import android.os.Build
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.bus.RxEvents
import com.sollaren.autoclicker.base.BaseApplication
import com.sollaren.autoclicker.service.BackgroundService
import app.di.appModule
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.android.ext.android.get
import logging.AppLogger
import app.recorder.Settings
import com.sollaren.autoclicker.R.string as AppStrings
import com.sollaren.autoclicker.R.drawable as Drawables
import android.app.ForegroundServiceStartNotAllowedException
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import storage.PreferenceStore
import app.consent.ConsentManager
import ue.RecordPermissions

open class ClickerApplication : BaseApplication() {

    /**
     * Built lazily, so the Intent's component is taken from the package name only after the base
     * context has been attached.
     */
    private val serviceIntent: Intent by lazy { Intent(this, BackgroundService::class.java) }
    /**
     * Kept separate from notificationDisposable so that each observer can clear and replace only
     * its own subscription.
     */
    private val serviceDisposable = CompositeDisposable()
    private val notificationDisposable = CompositeDisposable()

    // ── overlay permission check ──────────────────────────────────────────────

    private fun canDrawOverlays(): Boolean = android.provider.Settings.canDrawOverlays(this)

    // ── lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate() {
        super.onCreate()
        initStartupTask()
        // This must run before the two observe calls below, since get() throws when Koin has not
        // been started.
        initKoin()
        observeServiceState()
        observeEnabledState()
        increaseCursorWindowSize()

        val app = this
        RecordPermissions.initialize(app)
        ConsentManager.setConsentGiven(app)
    }

    // ── Koin ──────────────────────────────────────────────────────────────────

    private fun initKoin() {
        startKoin {
            androidContext(this@ClickerApplication)
            modules(appModule)
        }
    }

    // ── service ───────────────────────────────────────────────────────────────

    private fun observeServiceState() {
        val rxEvents: RxEvents = get()
        // Clearing first means that calling this again replaces the earlier subscription instead
        // of adding a second one.
        serviceDisposable.clear()
        rxEvents
            .serviceRunning
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { onServiceStateChanged(it) })
            .addTo(serviceDisposable)
    }

    private fun onServiceStateChanged(shouldRun: Boolean) {
        AppLogger.debug("[BackgroundService] Received rx event: $shouldRun")
        if (shouldRun) {
            startBackgroundService()
        } else {
            stopBackgroundService()
        }
    }

    private fun startBackgroundService() {
        AppLogger.debug("[BackgroundService] Starting background service. Checking if enabled.")

        val settings: Settings = get()
        AppLogger.debug("[BackgroundService] Enabled: ${settings.isBackgroundService}")

        // The user setting is read on each true emission, so a running service request is ignored
        // while the setting is off.
        if (!settings.isBackgroundService) return

        // This skips a second startForegroundService call when an instance is already up.
        if (BackgroundService.isServiceRunning(this)) {
            AppLogger.debug("[BackgroundService] Service already running, skipping start.")
            return
        }

        // On API 35 and above, the start is refused here and only logged when overlay permission
        // is missing. No exception is raised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && !canDrawOverlays()
        ) {
            AppLogger.warn("[BackgroundService] Cannot start FGS on Android 15+: overlay permission not granted")
            return
        }

        // Any failure is logged and swallowed, which leaves the service stopped with no retry.
        try {
            ContextCompat.startForegroundService(this, serviceIntent)
            AppLogger.debug("[BackgroundService] Service started successfully")
        } catch (e: Exception) {
            // The SDK check guards the type test, because
            // ForegroundServiceStartNotAllowedException only exists from API 31.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                e is ForegroundServiceStartNotAllowedException
            ) {
                AppLogger.error(
                    "[BackgroundService] Cannot start FGS: ForegroundServiceStartNotAllowedException. " +
                        "This may happen if overlay is not visible or app is in background.",
                )
            } else {
                AppLogger.error("[BackgroundService] Error starting service: ${e.message}", e)
            }
        }
    }

    private fun stopBackgroundService() {
        // Stopping is attempted only when the service reports itself running. Otherwise a false
        // emission does nothing.
        if (BackgroundService.isServiceRunning(this)) {
            stopService(serviceIntent)
        }
    }

    private fun initStartupTask() {
        PreferenceStore.getInstance(this).initialize()
    }

    // ── enabled state ─────────────────────────────────────────────────────────

    private fun observeEnabledState() {
        val rxEvents: RxEvents = get()
        val settings: Settings = get()

        notificationDisposable.clear()
        // Only true values pass, and only while isNotifyWhenFinished is set at the time of
        // emission. So showFinishedNotification always receives true.
        rxEvents.autoRunning
            .filter { it && settings.isNotifyWhenFinished }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { showFinishedNotification(this, it) })
            .addTo(notificationDisposable)
    }

    private fun showFinishedNotification(application: ClickerApplication, enabled: Boolean) {
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val channelId = "App has finished"
        val channelName = "App has finished"
        val importance = android.app.NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = android.app.NotificationChannel(channelId, channelName, importance)
        // Creating a channel whose id already exists does not change that channel's importance, so
        // repeated calls are harmless.
        notificationManager.createNotificationChannel(notificationChannel)

        val builder =
            androidx.core.app.NotificationCompat
                .Builder(application.applicationContext, channelId)
                .setSmallIcon(Drawables.ic_notification)
                .setContentTitle(application.getString(AppStrings.app_finished))
                .setContentText(application.getString(AppStrings.app_finished_message))
                .setSound(soundUri)
        // A fixed id of 0 makes each new notification replace the previous one instead of
        // stacking.
        notificationManager.notify(0, builder.build())
    }

    // ── misc ──────────────────────────────────────────────────────────────────

    // Enlarges the CursorWindow buffer to 100 MB.
    private fun increaseCursorWindowSize() {
        try {
            // Reflection on a private static framework field. If the field is absent or access is
            // blocked, the size stays unchanged and only a log line results.
            val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
            field.setAccessible(true)
            // The receiver is null because the field is static. 100 * 1024 * 1024 = 104,857,600
            // bytes, which applies to cursor windows created after this call.
            field.set(null, 100 * 1024 * 1024)
        } catch (e: Exception) {
            AppLogger.error("[CursorWindow] Could not change window size: ${e.message}", e)
        }
    }
}

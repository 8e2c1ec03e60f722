/*
 * Turns a shortcut intent into an overlay session: it reads the extras "mode", "id", "autostart",
 * "startHidden" and "closeOnFinish", requires accessibility to be enabled, switches the overlay
 * service to the chosen mode, then loads that mode's settings by id. Loading runs on the io
 * scheduler and its results are handled on the main thread. For record and combine with autostart,
 * it resumes the active controller and waits for the first serviceStopped event, which can also
 * shut the overlay down. The running flag, set in onCreate and cleared in onDestroy, gates every
 * finish call made from the async callbacks.
 */
package com.sollaren.autoclicker.shortcut

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.R.string as AppStrings
import app.bus.RxEvents
import app.events.RecordMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import overlay.CombineWidget as CombineOverlayService
import app.combine.ManualModeService
import overlay.RecordWidgetController as RecordOverlay
import overlay.ServiceModeController as ServiceManager
import app.combine2.CombineSettingsRepository
import manual.ui.ManualSettingsProvider
import org.koin.android.ext.android.inject
import recorder.RecordSettingsProvider
import logging.AppLogger
import ue.PermissionValidator as AccessibilityState

class ShortcutActivity : AppCompatActivity() {

    private val permissionValidator: AccessibilityState by inject()
    private val serviceHolder: ServiceManager by inject()
    private val rxEvents: RxEvents by inject()

    /**
     * Holds the pending serviceStopped wait; clearing it cancels that wait.
     */
    private val disposables = CompositeDisposable()

    /**
     * True only between onCreate and onDestroy; finishIfRunning reads it.
     */
    private var running = false

    /**
     * With no argument the activity's own intent is used. Mode mapping: 1 gives MANUAL, 2 gives
     * RECORD, and any other value such as 0 or 3 gives COMBINE. A missing extra reads as -1 and
     * returns without finishing the activity.
     */
    private fun checkIntent(args: Intent? = null) {
        val intent = args ?: this.intent
        val recordMode = intent.getIntExtra("mode", -1)

        if (recordMode == -1)
            return

        val mode = when (recordMode) {
            1 -> RecordMode.MANUAL

            2 -> RecordMode.RECORD

            else -> RecordMode.COMBINE
        }

        // Checked before any service switch, so without accessibility nothing is started; the user
        // gets a toast and the activity closes.
        if (!permissionValidator.isAccessibilityEnabled(this)) {
            Toast.makeText(this, getString(AppStrings.permissionRequired), Toast.LENGTH_LONG).show()

            finish()

            return
        }

        // A missing id is passed on to the loaders as an empty string.
        val id = intent.getStringExtra("id") ?: ""
        val autostart = intent.getBooleanExtra("autostart", false)
        val startHidden = intent.getBooleanExtra("startHidden", false)
        val closeOnComplete = intent.getBooleanExtra("closeOnFinish", false)

        // Runs before loading, so the service mode is already switched when the load callbacks
        // reach activeController.
        startWidgetService(mode)

        AppLogger.debug("ShortcutActivity: $id autostart: $autostart")

        // Manual mode receives only closeOnComplete; autostart and startHidden are not passed to
        // it.
        when (mode) {
            RecordMode.MANUAL -> loadManualSettings(id, closeOnComplete)

            RecordMode.RECORD -> loadRecordSettings(id, autostart, startHidden, closeOnComplete)

            else -> loadCombineSettings(id, autostart, startHidden, closeOnComplete)
        }.apply {
            return
        }
    }

    /**
     * map runs onCombineLoaded on the main thread. The 600 ms delay then moves emission off the
     * main thread, and the second observeOn brings it back so the visibility toggle and finish run
     * on the UI thread.
     */
    private fun loadCombineSettings(id: String, autostart: Boolean, startHidden: Boolean, closeOnComplete: Boolean) {
        val combineRepository = inject<CombineSettingsRepository>().value

        val single = combineRepository.loadSettings(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { combine ->
                onCombineLoaded(autostart, closeOnComplete, combine)
            }
            .delay(
                600, TimeUnit.MILLISECONDS
            ).observeOn(AndroidSchedulers.mainThread())

        single.subscribe({ _ ->
            if (startHidden) {
                serviceHolder.toggleVisibility()
            }

            finishIfRunning()
        }, { onError ->
            Toast.makeText(this, getString(AppStrings.loadFailed), Toast.LENGTH_LONG).show()

            // Cancels any serviceStopped wait registered earlier before the activity closes.
            disposables.clear()

            finishIfRunning()
        })
    }

    /**
     * Only autostart has an effect: it resumes the active controller, if there is one, and arms
     * the stop wait.
     */
    private fun onCombineLoaded(autostart: Boolean, closeOnComplete: Boolean, combine: CombineSettings) {
        if (autostart) {
            serviceHolder.activeController?.onResumed()

            awaitCombineService(closeOnComplete)
        }
    }

    private fun awaitCombineService(closeOnComplete: Boolean) {
        // Clearing first keeps at most one stop wait alive.
        disposables.clear()

        // take(1) reacts to the first stop event only. With closeOnComplete the overlay is
        // switched to NONE.
        rxEvents.serviceStopped
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (closeOnComplete) {
                    stopWidgetService()
                }

                disposables.clear()
            }
            .addTo(disposables)
    }

    /**
     * Either outcome ends in finishIfRunning; success goes through onManualLoaded, and failure
     * shows a toast first.
     */
    private fun loadManualSettings(
        id: String,
        closeOnComplete: Boolean
    ) {
        val manualProvider = inject<ManualSettingsProvider>().value

        manualProvider.loadSettings(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { manual ->
                    onManualLoaded(closeOnComplete, manual)
                },
                { onError ->
                    Toast.makeText(this, getString(AppStrings.loadFailed), Toast.LENGTH_LONG).show()

                    finishIfRunning()
                }
            )
    }

    /**
     * Finishes the activity without using the loaded settings.
     */
    private fun onManualLoaded(closeOnComplete: Boolean, manualSettings: ManualSettings) {
        finishIfRunning()
    }

    /**
     * Same flow as loadCombineSettings: record settings are loaded, autostart is handled in map,
     * and after 600 ms the overlay is optionally hidden and the activity finishes.
     */
    private fun loadRecordSettings(id: String, autostart: Boolean, startHidden: Boolean, closeOnComplete: Boolean) {
        val recordProvider = inject<RecordSettingsProvider>().value

        val single = recordProvider.loadSettings(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { record ->
                onRecordLoaded(autostart, closeOnComplete, record)
            }
            .delay(
                600, TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())

        single.subscribe({
            if (startHidden) {
                serviceHolder.toggleVisibility()
            }

            finishIfRunning()
        }, {
            Toast.makeText(this, getString(AppStrings.loadFailed), Toast.LENGTH_LONG).show()

            disposables.clear()

            finishIfRunning()
        })
    }

    private fun onRecordLoaded(
        autostart: Boolean, closeOnComplete: Boolean, record: RecordSettings
    ) {
        if (autostart) {
            serviceHolder.activeController?.onResumed()

            awaitRecordService(closeOnComplete)
        }
    }

    /**
     * Same as awaitCombineService: any old wait is cleared, then the first serviceStopped event
     * optionally stops the overlay.
     */
    private fun awaitRecordService(closeOnComplete: Boolean) {
        disposables.clear()

        rxEvents.serviceStopped
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (closeOnComplete) {
                    stopWidgetService()
                }

                disposables.clear()
            }
            .addTo(disposables)
    }

    private fun startWidgetService(mode: RecordMode) {
        // Nothing to do when the holder is already in this mode.
        if (mode == serviceHolder.mode) return

        val recordState = RecordOverlay.recordState

        val manualState = ManualModeService.getCurrentMode()

        val combineState = CombineOverlayService.state

        AppLogger.debug("Widget service states: $recordState $manualState $combineState")

        // When any overlay reports one of these state values, the running service is left
        // untouched and the new mode is not applied.
        if (RecordOverlay.recordState == 1 || RecordOverlay.recordState == 2 || ManualModeService.getCurrentMode() == 2 || CombineOverlayService.state == 2)
            return

        // The current service is switched to NONE before the new mode is set.
        stopWidgetService()

        try {
            serviceHolder.switchServiceMode(mode)
        } catch (error: Exception) {
            // Logs the holder's mode as it stands after the failed switch.
            AppLogger.error(error, "[SERVICE_ERROR]: Starting service: ${serviceHolder.mode}...")
        }
    }

    /**
     * Stopping means switching to RecordMode.NONE; failures are only logged at debug level.
     */
    private fun stopWidgetService() {
        try {
            serviceHolder.switchServiceMode(RecordMode.NONE)
        } catch (error: Exception) {
            AppLogger.debug("[ERROR] Stopping widget service error: $error ${error.message}")
        }
    }

    private fun finishIfRunning() {
        // Does nothing once onDestroy has run, so late Rx callbacks cannot finish a destroyed
        // activity.
        if (!this.running)
            return

        try {
            // Skips finish when the activity is already finishing, for example after the
            // accessibility check.
            if (!isFinishing) {
                this.finish()
            }
        } catch (error: Exception) {
            AppLogger.error("[SHORTCUT] Finish error : ${error.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Set before checkIntent so the load callbacks it starts are allowed to finish the
        // activity.
        this.running = true

        checkIntent()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so callbacks that arrive later skip the finish.
        running = false

        super.onDestroy()
    }

}

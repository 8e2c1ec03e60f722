package com.sollaren.autoclicker.shortcut

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import fe.AppStrings
import fl.a
import fl.e
import ge.RxEvents
import app.recorder.RecordMode
import java.util.concurrent.TimeUnit
import app.combine.CombineOverlayService
import app.combine.ManualModeService
import app.combine.RecordOverlay
import app.combine.ServiceManager
import app.combine2.CombineSettingsRepository
import manual.ui.ManualSettingsProvider
import org.koin.android.ext.android.inject
import recorder.RecordSettingsProvider
import ue.AccessibilityState

class ShortcutActivity : AppCompatActivity() {

    private val permissionValidator: AccessibilityState by inject()
    private val serviceHolder: ServiceManager by inject()
    private val rxEvents: RxEvents by inject()

    private val disposables = ok.a_2()

    private var running = false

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

        if (!permissionValidator.validatePermission(this)) {
            Toast.makeText(this, getString(AppStrings.permissionRequired), Toast.LENGTH_LONG).show()

            finish()

            return
        }

        val id = intent.getStringExtra("id") ?: ""
        val autostart = intent.getBooleanExtra("autostart", false)
        val startHidden = intent.getBooleanExtra("startHidden", false)
        val closeOnComplete = intent.getBooleanExtra("closeOnFinish", false)

        startWidgetService(mode)

        pr.a_2.a("ShortcutActivity: $id autostart: $autostart")

        when (mode) {
            RecordMode.MANUAL -> loadManualSettings(id, closeOnComplete)

            RecordMode.RECORD -> loadRecordSettings(id, autostart, startHidden, closeOnComplete)

            else -> loadCombineSettings(id, autostart, startHidden, closeOnComplete)
        }.apply {
            return
        }
    }

    private fun loadCombineSettings(id: String, autostart: Boolean, startHidden: Boolean, closeOnComplete: Boolean) {
        val combineRepository = inject<CombineSettingsRepository>().value

        val single = combineRepository.loadSettings(id)
            .t(gl.a_2.b())
            .n(nk.a_2.a())
            .m { combine ->
                onCombineLoaded(autostart, closeOnComplete, combine)
            }
            .f(
                600, TimeUnit.MILLISECONDS
            ).n(nk.a_2.a())

        single.r({ _ ->
            if (startHidden) {
                serviceHolder.toggleService()
            }

            finishIfRunning()
        }, { onError ->
            Toast.makeText(this, getString(AppStrings.loadFailed), Toast.LENGTH_LONG).show()

            disposables.d()

            finishIfRunning()
        })
    }

    private fun onCombineLoaded(autostart: Boolean, closeOnComplete: Boolean, combine: CombineSettings) {
        if (autostart) {
            serviceHolder.toggleVisibility()

            awaitCombineService(closeOnComplete)
        }
    }

    private fun awaitCombineService(closeOnComplete: Boolean) {
        disposables.d()

        rxEvents.serviceStopped
            .O(1)
            .N(gl.a_2.b())
            .G(nk.a_2.a())
            .e {
                if (closeOnComplete) {
                    stopWidgetService()
                }

                disposables.d()
            }
            .a(disposables)
    }

    private fun loadManualSettings(
        id: String,
        closeOnComplete: Boolean
    ) {
        val manualProvider = inject<ManualSettingsProvider>().value

        manualProvider.loadSettings(id)
            .t(gl.a_2.b())
            .n(nk.a_2.a())
            .r(
                { manual ->
                    onManualLoaded(closeOnComplete, manual)
                },
                { onError ->
                    Toast.makeText(this, getString(AppStrings.loadFailed), Toast.LENGTH_LONG).show()

                    finishIfRunning()
                }
            )
    }

    private fun onManualLoaded(closeOnComplete: Boolean, manualSettings: ManualSettings) {
        if (!closeOnComplete) {
            finishIfRunning()
        }
    }

    private fun loadRecordSettings(id: String, autostart: Boolean, startHidden: Boolean, closeOnComplete: Boolean) {
        val recordProvider = inject<RecordSettingsProvider>().value

        val single = recordProvider.loadSettings(id)
            .t(gl.a_2.b())
            .n(nk.a_2.a())
            .m { record ->
                onRecordLoaded(autostart, closeOnComplete, record)
            }
            .f(
                600, TimeUnit.MILLISECONDS
            )
            .n(nk.a_2.a())

        single.r({
            if (startHidden) {
                serviceHolder.toggleService()
            }

            finishIfRunning()
        }, {
            Toast.makeText(this, getString(AppStrings.loadFailed), Toast.LENGTH_LONG).show()

            disposables.d()

            finishIfRunning()
        })
    }

    private fun onRecordLoaded(
        autostart: Boolean, closeOnComplete: Boolean, record: RecordSettings
    ) {
        if (autostart) {
            serviceHolder.toggleVisibility()

            awaitRecordService(closeOnComplete)
        }
    }

    private fun awaitRecordService(closeOnComplete: Boolean) {
        disposables.d()

        rxEvents.serviceStopped
            .O(1)
            .N(gl.a_2.b())
            .G(nk.a_2.a())
            .e {
                if (closeOnComplete) {
                    stopWidgetService()
                }

                disposables.d()
            }
            .a(disposables)
    }

    private fun startWidgetService(mode: RecordMode) {
        if (mode == serviceHolder.getMode()) return

        val recordState = RecordOverlay.getState()

        val manualState = ManualModeService.isStarted()

        val combineState = CombineOverlayService.isStarted()

        pr.a_2.a("Widget service states: $recordState $manualState $combineState")

        if (RecordOverlay.getState() == 1 || RecordOverlay.getState() == 2 || ManualModeService.isStarted() == 2 || CombineOverlayService.isStarted() == 2)
            return

        stopWidgetService()

        try {
            serviceHolder.startService(mode)
        } catch (error: Exception) {
            pr.a_2.d(error, "[SERVICE_ERROR]: Starting service: ${serviceHolder.getMode()}...")
        }
    }

    private fun stopWidgetService() {
        try {
            serviceHolder.stopService()
        } catch (error: Exception) {
            pr.a_2.a("[ERROR] Stopping widget service error: $error ${error.message}")
        }
    }

    private fun finishIfRunning() {
        if (!this.running)
            return

        try {
            if (!isFinishing) {
                this.finish()
            }
        } catch (error: Exception) {
            pr.a_2.b("[SHORTCUT] Finish error : ${error.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        this.running = true

        checkIntent()
    }

    override fun onDestroy() {
        running = false

        super.onDestroy()
    }

}

package com.sollaren.autoclicker.plugins

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.bus.RxEvents
import com.sollaren.autoclicker.R
import app.combine2.CombineSettingsRepository as SchedulerRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.events.RecordMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import logging.AppLogger as AppLog
import manual.ui.ManualSettingsProvider as SettingsStore
import overlay.CombineWidget
import app.combine.ManualModeService as ManualTapController
import overlay.ServiceModeController
import overlay.RecordWidgetController as ServiceProvider
import tasker.TaskerPluginHelper as PluginResult
import recorder.RecordSettingsProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import tasker.TaskerCompleteAction
import tasker.TaskerErrorHandler
import app.tasker.TaskerFireHandler as TaskerStartFunction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ue.PermissionValidator

class TaskerFireReceiver : BroadcastReceiver(), KoinComponent {

    private val enabledChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PermissionValidator>() }
    val serviceState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceModeController.Companion.getInstance() }
    private val settingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsStore>() }
    private val recordStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RecordSettingsProvider>() }
    private val schedulerStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SchedulerRepository>() }
    private val rxEvents by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RxEvents.Companion.getInstance() }

    val disposables = CompositeDisposable()

    // Replaces any earlier subscription with one that handles the first state event
    fun subscribeToState(context: Context, intent: Intent) {
        disposables.clear()
        disposables.add(
            rxEvents.stateEvents.take(1L).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The run ended: stop the mode, tell the host the action finished, and drop
                    // the subscriptions.
                    stopService()
                    PluginResult.signalFinish(context, intent, -1, null)
                    disposables.dispose()
                }
        )
    }

    // Resets the widget service to NONE and stops its active widget
    fun stopService() {
        try {
            val state = serviceState
            state.mode = RecordMode.NONE
            state.activeController?.initialize()
            state.activeController = null
        } catch (e: Exception) {
            AppLog.tree.debug("[ERROR] Stopping widget service error: ${e.message} $e")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if ("com.twofortyfouram.locale.intent.action.FIRE_SETTING" == action) {
            val bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE") ?: return
            val type = bundle.getInt("type", 0)
            val id = bundle.getString("id", "")
            val autoStart = bundle.getBoolean("autostart", true)
            val startHidden = bundle.getBoolean("startHidden", false)
            if (type != -1) {
                val mode = when (type) {
                    1 -> RecordMode.MANUAL
                    2 -> RecordMode.RECORD
                    else -> RecordMode.COMBINE
                }
                if (enabledChecker.isAccessibilityEnabled(context)) {
                    if (mode != serviceState.mode) {
                        AppLog.tree.debug("Widget service states: ${ServiceProvider.recordState} ${ManualTapController.getCurrentMode()} ${CombineWidget.state}")
                        if (ServiceProvider.recordState != 1 && ServiceProvider.recordState != 2
                            && ManualTapController.getCurrentMode() != 2 && CombineWidget.state != 2
                        ) {
                            stopService()
                            try {
                                serviceState.switchServiceMode(mode)
                            } catch (e: Exception) {
                                AppLog.tree.error(e, "[SERVICE_ERROR]: Starting service: ${serviceState.mode}...")
                            }
                        }
                    }
                    AppLog.tree.debug("ShortcutActivity: $id autostart: $autoStart")
                    when (mode) {
                        RecordMode.MANUAL -> {
                            settingsStore.loadSettings(id)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess { TaskerStartFunction(autoStart, this, context, intent, 0)(it) }
                                .delay(600L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    TaskerCompleteAction(startHidden, this, 0),
                                    TaskerErrorHandler(context, id, 0)
                                )
                        }
                        RecordMode.RECORD -> {
                            recordStore.loadSettings(id)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess { TaskerStartFunction(autoStart, this, context, intent, 1)(it) }
                                .delay(600L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    TaskerCompleteAction(startHidden, this, 1),
                                    TaskerErrorHandler(context, id, 1)
                                )
                        }
                        else -> {
                            schedulerStore.loadSettings(id)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess { TaskerStartFunction(autoStart, this, context, intent, 2)(it) }
                                .delay(600L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    TaskerCompleteAction(startHidden, this, 2),
                                    TaskerErrorHandler(context, id, 2)
                                )
                        }
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.no_service_enabled), Toast.LENGTH_LONG).show()
                    val resultBundle = Bundle().apply { putString("%errmsg", context.getString(R.string.no_service_enabled)) }
                    PluginResult.signalFinish(
                        context,
                        intent,
                        2,
                        resultBundle
                    )
                }
            }
            setResultCode(3)
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

package com.sollaren.autoclicker.plugins

import accessibility.AccessibilityController
import adapters.CallbackAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.work.f0_2
import bus.RxEvents
import chaining.ChainedCompletable
import com.sollaren.autoclicker.R
import app.combine.SchedulerRepository
import container.DependencyContainer
import disposables.CompositeDisposable
import app.events.RecordMode
import app.autoclicker.internal.LambdaDispatcher
import inject.DependencyComponent
import logging.AppLog
import melrania.SettingsStore
import overlay.CombineWidget
import overlay.ManualTapController
import overlay.ServiceModeController
import overlay.ServiceProvider
import pluginapi.PluginResult
import reactive.Flow
import recording.RecordSettingsProvider
import registry.GlobalContainer
import scheduling.SchedulerPool
import tasker.TaskerCompleteAction
import tasker.TaskerErrorHandler
import tasker.TaskerFunctionAdapter
import tasker.TaskerStartFunction
import uithread.MainThreadScheduler

class TaskerFireReceiver : BroadcastReceiver(), DependencyComponent {

    private val enabledChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AccessibilityController.INSTANCE }
    val serviceState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceModeController.Companion.getInstance() }
    private val settingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SettingsStore.Companion.getInstance() }
    private val recordStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecordSettingsProvider.Companion.getInstance() }
    private val schedulerStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SchedulerRepository.Companion.getInstance() }
    private val rxEvents by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RxEvents.Companion.getInstance() }

    private val disposables = CompositeDisposable()

    override fun getContainer(): DependencyContainer = GlobalContainer.get()

    // Replaces any earlier subscription with one that handles the first state event
    fun subscribeToState(context: Context, intent: Intent) {
        disposables.clear()
        disposables.add(
            f0_2.h0(
                rxEvents.stateEvents.take(1L).subscribeOn(SchedulerPool.background)
                    .observeOn(MainThreadScheduler.get(), Flow.bufferSize),
                null,
                LambdaDispatcher(this, context, intent, 6),
                3
            )
        )
    }

    // Resets the widget service to NONE and stops its active widget
    fun stopService() {
        try {
            val state = serviceState
            state.mode = RecordMode.NONE
            state.activeWidget?.stop()
            state.activeWidget = null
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
                if (enabledChecker.isServiceEnabled(context)) {
                    if (mode != serviceState.mode) {
                        AppLog.tree.debug("Widget service states: ${ServiceProvider.widgetState} ${ManualTapController.widgetState} ${CombineWidget.widgetState}")
                        if (ServiceProvider.widgetState != 1 && ServiceProvider.widgetState != 2
                            && ManualTapController.widgetState != 2 && CombineWidget.widgetState != 2
                        ) {
                            stopService()
                            try {
                                serviceState.start(mode)
                            } catch (e: Exception) {
                                AppLog.tree.logException(e, "[SERVICE_ERROR]: Starting service: ${serviceState.mode}...")
                            }
                        }
                    }
                    AppLog.tree.debug("ShortcutActivity: $id autostart: $autoStart")
                    when (mode) {
                        RecordMode.MANUAL -> {
                            ChainedCompletable(
                                settingsStore.loadSettings(id)
                                    .subscribeOn(SchedulerPool.background).observeOn(MainThreadScheduler.get()),
                                TaskerFunctionAdapter(TaskerStartFunction(autoStart, this, context, intent, 0), 2),
                                1
                            ).delay(600L).observeOn(MainThreadScheduler.get())
                                .subscribe(
                                    CallbackAdapter(TaskerCompleteAction(startHidden, this, 0), 7),
                                    CallbackAdapter(TaskerErrorHandler(context, id, 0), 8)
                                )
                        }
                        RecordMode.RECORD -> {
                            ChainedCompletable(
                                recordStore.getSetting(id)
                                    .subscribeOn(SchedulerPool.background).observeOn(MainThreadScheduler.get()),
                                TaskerFunctionAdapter(TaskerStartFunction(autoStart, this, context, intent, 1), 0),
                                1
                            ).delay(600L).observeOn(MainThreadScheduler.get())
                                .subscribe(
                                    CallbackAdapter(TaskerCompleteAction(startHidden, this, 1), 9),
                                    CallbackAdapter(TaskerErrorHandler(context, id, 1), 10)
                                )
                        }
                        else -> {
                            ChainedCompletable(
                                schedulerStore.load(id)
                                    .subscribeOn(SchedulerPool.background).observeOn(MainThreadScheduler.get()),
                                TaskerFunctionAdapter(TaskerStartFunction(autoStart, this, context, intent, 2), 1),
                                1
                            ).delay(600L).observeOn(MainThreadScheduler.get())
                                .subscribe(
                                    CallbackAdapter(TaskerCompleteAction(startHidden, this, 2), 11),
                                    CallbackAdapter(TaskerErrorHandler(context, id, 2), 12)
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
}

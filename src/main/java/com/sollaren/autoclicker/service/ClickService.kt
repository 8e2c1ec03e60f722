package com.sollaren.autoclicker.service

import common.EventType
import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Path
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.hardware.display.DisplayManager
import android.view.KeyEvent
import app.combine.DisplayChangedEvent
import io.reactivex.rxjava3.core.Observable
import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.bus.RxEvents
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.ui.prepare.PrepareActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import errors.ErrorHandler
import app.events.ActionEvent
import app.events.ActionSet
import app.events.ManualSet
import app.recorder.Settings as HawkSettings
import app.events.RecordMode
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.AppLogger as AppLog
import overlay.ClickGestureCallback
import overlay.GestureDispatcher
import overlay.GestureStroke
import overlay.ServiceModeController
import overlay.StateHolder
import io.reactivex.rxjava3.core.Flowable
import receivers.ScreenStateReceiver
import io.reactivex.rxjava3.schedulers.Schedulers

class ClickService : AccessibilityService() {

    private val eventBuffer = PublishSubject.create<Any>()
    private val settingsLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RxEvents.Companion.getInstance() }
    private val keyMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HawkSettings.Companion.getInstance() }
    private val disposables = CompositeDisposable()
    val compositeDisposable = CompositeDisposable()
    /** Widget states for the combine widget (CombineWidget; DefaultState stops its player). */
    val stateEvents = PublishSubject.create<overlay.StateBase>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val audioManager by lazy { applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val volumeController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StateHolder.getInstance()
    }
    private val widgetStateLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceModeController.Companion.getInstance() }

    private val screenReceiver = ScreenStateReceiver()

    val settings: RxEvents
        get() = settingsLazy

    /** Service events for the manual panel: DisplayChangedEvent (and SettingsSavedEvent). */
    fun observeEvents(): Observable<Any> = eventBuffer

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) = eventBuffer.onNext(DisplayChangedEvent)
    }

    /** A mode's widget is being shown: from now on display changes (rotation) are reported. */
    fun onModePrepared() {
        getSystemService(DisplayManager::class.java).registerDisplayListener(displayListener, mainHandler)
    }

    private fun registerScreenReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(screenReceiver, filter)
        }

    }

    private var keyDownTime: Long = 0
    private val LONG_PRESS_THRESHOLD = 700

    override fun onKeyEvent(event: KeyEvent?): Boolean {
        if (widgetStateLazy.mode == RecordMode.NONE) return super.onKeyEvent(event)
        if (!keyMonitor.isVolumeUpToHide) return super.onKeyEvent(event)
        AppLog.tree.debug("[ClickService] OnKeyEvent: " + event + " " + event?.downTime + " " + event?.eventTime)
        if (event != null && event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            if (event.action == KeyEvent.ACTION_DOWN) {
                keyDownTime = event.eventTime
            }
            if (event.action == KeyEvent.ACTION_UP) {
                val duration = event.eventTime - keyDownTime
                if (duration > LONG_PRESS_THRESHOLD) {
                    // Long press detected
                    volumeController.state.toggleVisibility()
                    AppLog.tree.debug("Long press detected")
                } else {
                    AppLog.tree.debug("Normal press - adjusting volume")
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }

                keyDownTime = 0
            }
            return true
        }
        return super.onKeyEvent(event)
    }

    fun dispatchAction(stroke: GestureStroke?) {
        if (stroke == null) return
        try {
            stroke.gesture?.let {
                GestureDispatcher.dispatchGestureCompat(this, it, ClickGestureCallback(this), mainHandler)
                return
            }

            stroke.resultHandler?.type.let {
                if (it == EventType.BACK_BUTTON.type) performGlobalAction(GLOBAL_ACTION_BACK)
                else if (it == EventType.APPS_BUTTON.type) performGlobalAction(GLOBAL_ACTION_RECENTS)
                else if (it == EventType.SCREENSHOT_BUTTON.type) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT)
                    }
                }
                else if (it == EventType.HOME_BUTTON.type) performGlobalAction(GLOBAL_ACTION_HOME)

            }
            settings.dispatchDone.onNext(true)
        } catch (e: Exception) {
            AppLog.tree.error("[ClickService] Dispatch Exception: ${e.message} $e")
            e.printStackTrace()
            settings.dispatchDone.onNext(true)
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
    }

    /**
     * Observes the gesture event stream of [RxEvents] on the background scheduler.
     */
    private fun observeSettings() {
        val handle = settings.gestureEvents
        val scheduler = Schedulers.io()
        val stream = handle.subscribeOn(scheduler).observeOn(scheduler, false, Flowable.bufferSize())
        val disposable = stream.map { handleEvent(it) }.subscribeBy(ErrorHandler(15)) { stroke ->
            // With use_main_thread on, the stroke is dispatched from the main thread.
            if (keyMonitor.useMainThread) mainHandler.post { dispatchAction(stroke) } else dispatchAction(stroke)
        }
        compositeDisposable.add(disposable)
    }

    /** Observes the gesture stream again after a widget cleared compositeDisposable (CombineWidget, RecordWidgetController). */
    fun reset() = observeSettings()

    /**
     * Turns a gesture-stream item into a stroke; anything else, or a failure, gives an empty stroke.
     */
    private fun handleEvent(event: Any): GestureStroke = try {
        when (event) {
            // A single ActionSet is never randomized; ManualSettings and ManualSet carry their own flag.
            is ActionSet -> buildGesture(listOf(event), false)
            is ManualSettings -> buildGesture(event.actionSets.filterNotNull(), event.randomizeActions)
            is ManualSet -> buildGesture(listOf(event.set), event.randomize)
            else -> GestureStroke(null, null, 3)
        }
    } catch (e: Exception) {
        AppLog.tree.error("[ClickService] handleEvent exception: ${e.message} $e")
        GestureStroke(null, null, 3)
    }


    override fun onCreate() {
        super.onCreate()
        try {
            instance = this
            if (PrepareActivity.STARTED_BY_USER) {
                val intent = Intent(this, PrepareActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            registerScreenReceiver()
            observeSettings()
        } catch (e: Exception) {
            AppLog.tree.error("[ClickService] Error onCreate: ${e}")
        }
    }

    override fun onInterrupt() {
        AppLog.tree.error("[ClickService] AccessibilityService onInterrupt.")
    }


    override fun onUnbind(intent: Intent?): Boolean {
        AppLog.tree.error("[ClickService] AccessibilityService onUnbind: ${intent?.action} ${intent?.type} ${intent?.type}")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        AppLog.tree.error("[ClickService] AccessibilityService destroy.")
        compositeDisposable.clear()
        disposables.clear()
        unregisterReceiver(screenReceiver)
        super.onDestroy()
    }

    override fun onServiceConnected() {
        super.onServiceConnected()

        try {
            instance = this
            if (PrepareActivity.STARTED_BY_USER) {
                val intent = Intent(this, PrepareActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        } catch (e: Exception) {
            AppLog.tree.error("[ClickService] Error onServiceConnected: ${e}")
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        AppLog.tree.debug("Trim memory level: $level")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppLog.tree.error("[ClickService] Low Memory detected.")
    }

    companion object {
        @JvmStatic
        var instance: ClickService? = null

        @JvmStatic
        fun buildGesture(actions: List<ActionSet>, swipeMode: Boolean): GestureStroke {
            val gestureBuilder = GestureDescription.Builder()

            actions.forEachIndexed { pathIndex, actionSet ->
                val paths = mutableListOf<Path>().apply {
                    repeat((actionSet.actions.maxOfOrNull { it.pointerIndex } ?: 0) + 1) { add(Path()) }
                }

                val baseActions = mutableListOf<ActionEvent>().apply {
                    actionSet.actions.forEach {
                        add(ActionEvent.copyOf(it))
                    }
                }

                if (swipeMode) baseActions.forEach {
                    it.posX = it.posX + (-5..5).random()
                    it.posY = it.posY + (-5..5).random()
                }

                for ((pointerIndex, actionsForPointer) in baseActions.groupBy { it.pointerIndex }) {
                    // Cut the actions before the last pointer-up action
                    var trimmedActions = if (actionsForPointer.any { it.type == MotionEvent.ACTION_POINTER_UP })
                        actionsForPointer.subList(0, actionsForPointer.indexOfLast { it.type == MotionEvent.ACTION_POINTER_UP }) else
                            actionsForPointer

                    val path = paths[pointerIndex]
                    trimmedActions.forEachIndexed { index, action ->
                        val gestureResult = when (action.type) {
                            MotionEvent.ACTION_POINTER_DOWN -> {
                                if (pointerIndex > 0) {
                                    path.moveTo(action.posX, action.posY)
                                }
                                null
                            }
                            MotionEvent.ACTION_POINTER_UP -> {
                                if (pointerIndex > 0) {
                                    path.lineTo(action.posX, action.posY)
                                }
                                null
                            }
                            MotionEvent.ACTION_DOWN -> {
                                if (pointerIndex == 0) {
                                    path.moveTo(action.posX, action.posY)
                                }
                                null
                            }
                            MotionEvent.ACTION_UP -> null
                            else -> when (action.type) {
                                EventType.BACK_BUTTON.type -> GestureStroke(null, EventType.BACK_BUTTON, 1)
                                EventType.APPS_BUTTON.type -> GestureStroke(null, EventType.APPS_BUTTON, 1)
                                EventType.SCREENSHOT_BUTTON.type -> GestureStroke(null, EventType.SCREENSHOT_BUTTON, 1)
                                EventType.HOME_BUTTON.type -> GestureStroke(null, EventType.HOME_BUTTON, 1)
                                EventType.NONE.type -> GestureStroke(null, null, 3)
                                else -> {
                                    if (index + 1 < trimmedActions.size) {
                                        val controlPoint = trimmedActions[index + 1]
                                        path.quadTo(action.posX, action.posY, controlPoint.posX, controlPoint.posY)
                                    } else {
                                        path.lineTo(action.posX, action.posY)
                                    }
                                    null
                                }
                            }
                        }
                        if (gestureResult != null) return gestureResult
                    }

                    val duration = Math.max(1.0, actionSet.duration * 0.9f / actionSet.playbackSpeed)
                    if (!paths[pointerIndex].isEmpty)
                        gestureBuilder.addStroke(GestureDescription.StrokeDescription(paths[pointerIndex], 0, duration.toLong()))

                }
            }

            return GestureStroke(gestureBuilder.build(), null, 2)
        }
    }
}

/*
 * Routes the combine widget's overlay events to one of five behaviours, chosen by kind when the
 * handler is built: forwarding input, menu actions, stopping on a state change, playback status
 * and layout changes. Every branch casts its argument to the type it expects and returns Unit, so
 * a handler given the wrong stream throws ClassCastException. Playback events write the shared
 * CombineWidget.state (2 on start or resume, 3 on pause, 0 on stop). The input branch reads that
 * state to decide whether to forward anything, and the host widget's buttons are refreshed after
 * each playback event.
 */
package overlay

import actions.CloseAction
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.combine.CombinationActivity
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import com.sollaren.autoclicker.ui.main.MainActivity
import app.combine2.ElapsedTimeEvent as CounterChanged
import app.combine2.SettingsLoadedEvent as PlaybackUpdated
import app.combine2.PausedEvent as PlayingPaused
import app.combine2.ResumedEvent as PlayingResumed
import app.combine2.StartedEvent as PlayingStarted
import app.combine2.StoppedEvent as PlayingStopped
import app.combine2.PlayingRecordEvent as RecordingChanged
import common.EventType
import events.AppEvent as SettingChange
import app.util.formatTime
import logging.AppLogger as AppLog
import app.menu.MenuItem as MenuAction
import com.sollaren.autoclicker.base.ViewModelEvent as PlaybackEvent
import app.recorder.LayoutSizeEvent as DoubleValueEvent
import app.recorder.LayoutOrientationEvent as IntValueEvent
import overlay.StateBase as WidgetState

class CombineEventHandler(
    val host: CombineWidget,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val mode = kind
        val unit = Unit
        val widget = host

        when (mode) {
            0 -> {
                val eventType = o as EventType
                // Input reaches the controller only while the shared state is 1. No branch in this
                // handler sets 1, so with state 0, 2 or 3 the event is dropped.
                if (CombineWidget.state == 1) {
                    widget.controller.onInput(eventType)
                }
                return unit
            }
            1 -> {
                val action = o as MenuAction
                // Menu entries are matched by position: 0 opens the recordings list, 1 the current
                // combination, 2 the main screen, and 3 closes the overlay. Any other index does
                // nothing.
                when (action.index) {
                    0 -> {
                        val intent = Intent(widget.appContext, CombinedRecordingsActivity::class.java).apply {
                            flags = 268435456
                        }
                        widget.appContext.startActivity(intent)
                    }
                    1 -> {
                        // With no combination selected, only a long toast is shown and no activity
                        // starts.
                        if (widget.controller.hasNoCombine()) {
                            Toast.makeText(
                                widget.appContext,
                                widget.appContext.getString(R.string.combination_not_selected),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // The combination is handed over through a static field. It is set
                            // before startActivity, so it is already in place when the activity is
                            // created.
                            CombinationActivity.currentCombination = widget.controller.getCombine()
                            val intent2 = Intent(widget.appContext, CombinationActivity::class.java).apply {
                                flags = 268435456
                            }
                            widget.appContext.startActivity(intent2)
                        }
                    }
                    2 -> {
                        val intent3 = Intent(widget.appContext, MainActivity::class.java).apply {
                            flags = 872415232
                        }
                        widget.appContext.startActivity(intent3)
                    }
                    3 -> {
                        // The widget is reset first, and only then is CloseAction posted on the
                        // command stream.
                        widget.initialize()
                        widget.eventBus.commands.onNext(CloseAction)
                    }
                }
                return unit
            }
            2 -> {
                // Only a switch to DefaultState stops the controller; every other state passes
                // through untouched.
                if ((o as WidgetState) is DefaultState) {
                    widget.controller.stop()
                }
                return unit
            }
            3 -> {
                val event = o as PlaybackEvent
                when {
                    event is PlayingStarted -> {
                        AppLog.instance.info("[COMBINE] Playing started.")
                        CombineWidget.state = 2
                    }
                    event is PlayingStopped -> {
                        AppLog.instance.info("[COMBINE] Playing stopped.")
                        CombineWidget.state = 0
                        // On stop, onPaused runs only when the widget has not been initialized.
                        // After the button refresh, true is posted on stopRequested.
                        if (!widget.initialized) {
                            widget.onPaused()
                        }
                        widget.updateButtons()
                        widget.eventBus.stopRequested.onNext(true)
                    }
                    event is PlayingResumed -> {
                        CombineWidget.state = 2
                        widget.updateButtons()
                    }
                    event is PlayingPaused -> {
                        CombineWidget.state = 3
                        widget.updateButtons()
                    }
                    event is PlaybackUpdated -> {
                        widget.updateButtons()
                    }
                    event is RecordingChanged -> {
                        val recording = event
                        // If casting or updating the current-recording view fails, the error is
                        // logged and not rethrown, so the button refresh below still runs.
                        try {
                            (widget.binding.currentRecording as TextView).text = "> ${recording.name}"
                            (widget.binding.currentRecording as TextView).isSelected = true
                        } catch (e: Exception) {
                            AppLog.instance.error("[COMBINE] [ERROR} Set current recording issue: ${e.message} $e")
                        }
                    }
                    event is CounterChanged -> {
                        val count = event
                        // The counter value is shown in the time-left field after passing through
                        // formatTime.
                        widget.binding.timeLeft.text = count.value.formatTime()
                    }
                }
                // Runs after every playback event, including event types that no case above
                // matches.
                widget.updateButtons()
                return unit
            }
            else -> { // Case 4: setting value changes
                val change = o as SettingChange
                // An orientation event sets orientation and a size event sets scale. Any other
                // change leaves both as they were, and the layout is reapplied in every case.
                if (change is IntValueEvent) {
                    widget.orientation = change.orientation
                } else if (change is DoubleValueEvent) {
                    widget.scale = change.size
                }
                widget.applyLayout()
                return unit
            }
        }
    }
}

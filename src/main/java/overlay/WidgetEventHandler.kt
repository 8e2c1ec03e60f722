/*
 * Turns events for the record widget into controller changes, with one WidgetEventHandler per
 * source chosen by the eventType given at construction. Type 1 forwards input events to the
 * recorder, type 3 clears the recorder, and type 2 applies the layout size and orientation. Type 0
 * follows playback and recording events by updating the shared recordState and the overlay. Any
 * other type opens screens or closes the widget for a menu item, and every call returns Unit.
 */
package overlay

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.actions.WidgetClosed
import app.bus.RxEvents
import events.AppEvent as ServiceStateEvent
import app.recorder.LayoutSizeEvent as DoubleValueEvent
import app.recorder.LayoutOrientationEvent as IntValueEvent
import app.menu.MenuItem
import com.sollaren.autoclicker.base.ViewModelEvent as RecordEvent
import recorder.ActionBatch as IgnoredEvent
import recorder.RecordEmpty as NothingRecorded
import recorder.PlayPaused as PlayingPaused
import recorder.PlayResumed as PlayingResumed
import recorder.PlayStarted as PlayingStarted
import recorder.PlayStopped as PlayingStopped
import recorder.DrawingFinished as RecordingContinued
import app.record.events.RecordingInterrupted
import recorder.RecordStarted as RecordingStarted
import recorder.RecordStopped as RecordingStopped
import recorder.LongValueEvent as TimeLeftChanged
import recorder.LimitReached as TimeLimitReached
import common.EventType
import app.util.formatTime
import com.sollaren.autoclicker.R

/**
 * Each branch casts t as if its source matches eventType, so a value of the wrong type throws
 * ClassCastException. A null throws in types 2, 0 and the menu branch, and in type 1 only while
 * recording.
 */
class WidgetEventHandler(private val recordService: RecordWidgetController, private val eventType: Int) : (Any?) -> Any {
    override fun invoke(t: Any?): Any = when (eventType) {
        1 -> {
            // Events are kept only while recordState is 1, which type 0 sets on RecordingStarted;
            // in any other state they are dropped.
            val event = t as EventType?
            if (RecordWidgetController.recordState == 1) recordService.getRecorder().addEvent(event!!)
            Unit
        }
        3 -> {
            // Compared by equality with RxEvents itself, so any other value leaves the recorder
            // untouched.
            if ((t as Any?) == RxEvents) {
                recordService.getRecorder().clear()
            }
            Unit
        }
        2 -> {
            val event = (t as ServiceStateEvent?)!!
            // Other event kinds change nothing here but still lead to applyLayoutOrientation.
            when (event) {
                is IntValueEvent -> recordService.orientation = event.orientation
                is DoubleValueEvent -> recordService.scale = event.size
            }
            recordService.applyLayoutOrientation()

            Unit
        }
        0 -> {
            val event = (t as RecordEvent?)!!
            // recordState becomes 2 when playing starts or resumes, 3 on pause, 1 when recording
            // starts and 0 on either stop.
            when {
                event is PlayingStarted -> {
                    logging.AppLogger.d("[RECORD] EVENT: Playing started.")
                    RecordWidgetController.recordState = 2
                }
                event is PlayingResumed -> {
                    RecordWidgetController.recordState = 2
                    recordService.updateWidgetState()
                }
                event is PlayingPaused -> {
                    RecordWidgetController.recordState = 3
                    recordService.updateWidgetState()
                }

                event is RecordingStarted -> {
                    logging.AppLogger.d("[RECORD] EVENT: Recording started.")

                    RecordWidgetController.recordState = 1
                    recordService.showOverlay()
                    recordService.widgetBinding.recordingIndicator.visibility = View.VISIBLE
                }

                // PlayingStopped is matched by type but RecordingStopped by equality. The widget
                // window is re-added through onPaused only if initialized is false, and
                // autoRunning receives true after the state is reset to 0.
                event is PlayingStopped || event == RecordingStopped -> {
                    logging.AppLogger.d("[RECORD] EVENT: ${if (event is PlayingStopped) "Playing" else "Recording"} stopped.")
                    recordService.hideOverlay()
                    recordService.widgetBinding.recordingIndicator.visibility = View.GONE
                    RecordWidgetController.recordState = 0
                    if (!recordService.initialized) {
                        recordService.onPaused()
                    }
                    recordService.updateWidgetState()
                    recordService.eventBus.autoRunning.onNext(true)
                }
                event is RecordingContinued -> {
                    recordService.showOverlay()
                }

                event is RecordingInterrupted -> recordService.hideOverlay()
                event is NothingRecorded -> Toast.makeText(recordService.getAppContext(), recordService.getAppContext().getString(R.string.record_smth_first), Toast.LENGTH_SHORT).show()
                event is IgnoredEvent -> {}
                event is TimeLimitReached -> Toast.makeText(recordService.getAppContext(), recordService.getAppContext().getString(R.string.record_time_limit), Toast.LENGTH_LONG).show()

                event is TimeLeftChanged -> {
                    val timeLeft = event.value
                    logging.AppLogger.d("RecordService timeleft: $timeLeft")
                    recordService.widgetBinding.timeLeft.text = timeLeft.formatTime()
                }
            }

            // Runs for every type-0 event, so the resume, pause and stop branches refresh the
            // widget twice.
            recordService.updateWidgetState()
            Unit
        }
        else -> {
            val event = t as MenuItem
            // Index 0 opens the record settings and 1 brings MainActivity forward. Index 2 tears
            // the widget down through initialize and then posts WidgetClosed on commands; other
            // indices do nothing.
            when (event.index) {
                0 -> {
                    val intent = Intent().setClassName(recordService.getAppContext(), "com.sollaren.autoclicker.service.record.settings.WidgetRecordSettingsActivity")
                    // NEW_TASK is required because the activity is started from an application
                    // context rather than an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    recordService.getAppContext().startActivity(intent)
                }
                1 -> {
                    val i = Intent().setClassName(recordService.getAppContext(), "com.sollaren.autoclicker.ui.main.MainActivity")
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    recordService.getAppContext().startActivity(i)
                }
                2 -> {
                    recordService.initialize()
                    recordService.eventBus.commands.onNext(WidgetClosed)
                }
            }

            Unit
        }
    }
}

package overlay

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.actions.WidgetClosed
import app.bus.ServiceStateEvent
import app.events.DoubleValueEvent
import app.events.IntValueEvent
import app.menu.MenuItem
import app.model.RecordEvent
import app.record.events.IgnoredEvent
import app.record.events.NothingRecorded
import app.record.events.PlayingPaused
import app.record.events.PlayingResumed
import app.record.events.PlayingStarted
import app.record.events.PlayingStopped
import app.record.events.RecordingContinued
import app.record.events.RecordingInterrupted
import app.record.events.RecordingStarted
import app.record.events.RecordingStopped
import app.record.events.TimeLeftChanged
import app.record.events.TimeLimitReached
import app.ui.callbacks.EventType
import app.util.formatTime
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.record.settings.WidgetRecordSettingsActivity
import com.sollaren.autoclicker.ui.main.MainActivity

/**
 * eventType chooses how t is read: 1 is a recorded input, 3 a widget action, 2 a layout setting, 0
 * a record event, and any other value a menu item. A null t throws in cases 1 (only while
 * recording), 2 and 0.
 */
class WidgetEventHandler(private val recordService: RecordWidgetController, private val eventType: Int) : (Any?) -> Any {
    override fun invoke(t: Any?): Any = when (eventType) {
        1 -> {
            val event = t as EventType?
            if (RecordWidgetController.recordState == 1) recordService.recorder.addEvent(event!!)
            Unit
        }
        3 -> {
            // Only the RxEvents action clears the recorder. Other actions are ignored.
            if ((t as WidgetAction?) == RxEvents) {
                recordService.recorder.clear()
            }
            Unit
        }
        2 -> {
            val event = (t as ServiceStateEvent?)!!
            // Other event types change nothing but still reapply the layout.
            when (event) {
                is IntValueEvent -> recordService.orientation = event.value
                is DoubleValueEvent -> recordService.scale = event.value
            }
            recordService.applyLayout()

            Unit
        }
        0 -> {
            val event = (t as RecordEvent?)!!
            when {
                event is PlayingStarted -> {
                    rv.d_2.a.a("[RECORD] EVENT: Playing started.")
                    // No updateButtons call is needed here, because the call after this when runs
                    // for every record event.
                    RecordWidgetController.recordState = 2
                }
                event is PlayingResumed -> {
                    RecordWidgetController.recordState = 2
                    recordService.updateButtons()
                }
                event is PlayingPaused -> {
                    RecordWidgetController.recordState = 3
                    recordService.updateButtons()
                }

                event is RecordingStarted -> {
                    rv.d_2.a.a("[RECORD] EVENT: Recording started.")

                    RecordWidgetController.recordState = 1
                    recordService.startRecordingUi()
                    recordService.widgetBinding.recordingIndicator.visibility = View.VISIBLE
                }

                // RecordingStopped is matched by equality and PlayingStopped by type. recordState
                // becomes 0 before updateButtons so the buttons show idle. recordFinished is
                // published last.
                event is PlayingStopped || event == RecordingStopped -> {
                    rv.d_2.a.a("[RECORD] EVENT: ${if (event is PlayingStopped) "Playing" else "Recording"} stopped.")
                    recordService.stopRecordingUi()
                    recordService.widgetBinding.recordingIndicator.visibility = View.GONE
                    RecordWidgetController.recordState = 0
                    // If the widget was taken down during playback, onPaused puts it back.
                    if (!recordService.initialized) {
                        recordService.onPaused()
                    }
                    recordService.updateButtons()
                    recordService.eventBus.recordFinished.b(true)
                }
                event is RecordingContinued -> {
                    recordService.startRecordingUi()
                }

                event is RecordingInterrupted -> recordService.stopRecordingUi()
                event is NothingRecorded -> Toast.makeText(recordService.appContext, recordService.appContext.getString(R.string.record_smth_first), Toast.LENGTH_SHORT).show()
                event is IgnoredEvent -> {}
                event is TimeLimitReached -> Toast.makeText(recordService.appContext, recordService.appContext.getString(R.string.record_time_limit), Toast.LENGTH_LONG).show()

                event is TimeLeftChanged -> {
                    val timeLeft = event.timeLeft
                    rv.d_2.a.a("RecordService timeleft: $timeLeft")
                    recordService.widgetBinding.timeLeft.text = timeLeft.formatTime()
                }
            }

            recordService.updateButtons()
            Unit
        }
        else -> {
            // Throws ClassCastException if t is not a MenuItem. Indices other than 0 to 2 do
            // nothing.
            val event = t as MenuItem
            when (event.index) {
                0 -> {
                    val intent = Intent(recordService.appContext, WidgetRecordSettingsActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity starts from the
                    // application context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    recordService.appContext.startActivity(intent)
                }
                1 -> {
                    val i = Intent(recordService.appContext, MainActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    recordService.appContext.startActivity(i)
                }
                2 -> {
                    // Teardown runs before WidgetClosed is posted on the bus.
                    recordService.initialize()
                    recordService.eventBus.commands.b(WidgetClosed)
                }
            }

            Unit
        }
    }
}

/*
 * Handles a settings object for a Tasker fire. Each kind only casts p1 to its own type (0
 * ManualSettings, 1 RecordSettings, others CombineSettings) and then runs the same steps. When
 * sync is set, the receiver's active controller, if any, is resumed and the receiver subscribes to
 * state with the stored context and intent. Without sync the call does nothing but return Unit.
 */
package app.tasker

import android.content.Context
import android.content.Intent
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.plugins.TaskerFireReceiver

class TaskerFireHandler(
    val sync: Boolean,
    val receiver: TaskerFireReceiver,
    val context: Context,
    val intent: Intent,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val manualSettings = p1 as ManualSettings
                TaskerFireReceiver.DEFAULT_VALUE
                // onResumed runs before subscribeToState. A null activeController skips only the
                // resume, not the subscription.
                if (sync) {
                    val pair = receiver.serviceState.activeController
                    pair?.onResumed()
                    receiver.subscribeToState(context, intent)
                }
                return Unit
            }
            1 -> {
                val recordSettings = p1 as RecordSettings
                TaskerFireReceiver.DEFAULT_VALUE
                if (sync) {
                    val pair = receiver.serviceState.activeController
                    pair?.onResumed()
                    receiver.subscribeToState(context, intent)
                }
                return Unit
            }
            else -> {
                val combineSettings = p1 as CombineSettings
                TaskerFireReceiver.DEFAULT_VALUE
                if (sync) {
                    val pair = receiver.serviceState.activeController
                    pair?.onResumed()
                    receiver.subscribeToState(context, intent)
                }
                return Unit
            }
        }
    }
}

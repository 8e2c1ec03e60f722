package tasker

import com.sollaren.autoclicker.plugins.TaskerFireReceiver
import io.reactivex.rxjava3.functions.Consumer

/**
 * The fire receiver's step once the settings are loaded (and playing, when asked): with startHidden
 * the widget is hidden (the volume-up toggle). kind names the mode (0 manual, 1 record, 2 combine);
 * all act the same.
 */
class TaskerCompleteAction(
    val startHidden: Boolean,
    val receiver: TaskerFireReceiver,
    val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        if (startHidden) {
            receiver.serviceState.toggleVisibility()
        }
    }
}

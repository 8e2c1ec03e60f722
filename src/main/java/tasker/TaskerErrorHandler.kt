package tasker

import android.content.Context
import android.widget.Toast
import com.sollaren.autoclicker.R
import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

/**
 * The fire receiver's error step: the settings named id could not be loaded (none saved under that
 * name). The user is told; the host, told "pending", waits for its timeout. kind names the mode.
 */
class TaskerErrorHandler(
    val context: Context,
    val id: String,
    val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.error(error, "[Tasker] Loading $id failed")
        Toast.makeText(context, context.getString(R.string.loadFailed), Toast.LENGTH_LONG).show()
    }
}

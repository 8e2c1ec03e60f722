/*
 * Holds one debug log record and renders it as local time, an optional bracketed screen and the
 * title, for example "[12:03:05][Main] Tap".
 */
package app.debug

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class LogEntry(
    val timestamp: Long,
    val type: LogCategory,
    val screen: String? = null,
    val title: String,
    val details: String,
    val color: Int? = null
) {
    override fun toString(): String {
        val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            .format(Date(timestamp))

        return "[${time}]${screen?.let { "[$it]" } ?: ""} $title"
    }
}

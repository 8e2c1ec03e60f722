/*
 * Keeps a bounded in-memory log of debug entries while enabled, asks every listener to refresh
 * after each accepted entry, and exports the kept entries as CSV with every field quoted.
 */
package app.debug

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

class DebugDataManager : DebugDataSource, DebugLogSink {

    val entries = LinkedList<LogEntry>()
    var enabled = false
    val listeners = mutableListOf<LogListener>()

    // Mevcut ekranı takip eder
    var currentScreen: String = "Unknown"

    /**
     * Entries that arrive while enabled is false are dropped, and no listener is notified.
     */
    override fun addEntry(entry: LogEntry) {
        if (enabled) {
            // En fazla 1000 kayıt tutulur, en eskisi atılır
            if (entries.size >= 1000) entries.poll()
            entries.offer(entry)

            listeners.forEach { listener ->
                (listener as DebugPanelView).scheduleRefresh()
            }
        }
    }

    override fun toCsv(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        val csvBuilder = StringBuilder()

        csvBuilder.appendLine("\"Date & time\",\"Type\",\"Screen Name\",\"Title\",\"Details\"")

        entries.forEach { entry ->
            val dateTime = dateFormat.format(Date(entry.timestamp))
            // Inner quotes are doubled, so say "hi" becomes say ""hi"" inside the quoted field.
            val details = entry.details.replace("\"", "\"\"")
            val title = entry.title.replace("\"", "\"\"")

            csvBuilder.apply {
                append("\"$dateTime\",")
                append("\"${entry.type}\",")
                append("\"${entry.screen}\",")  // Dinamik screen bilgisi
                append("\"$title\",")
                append("\"$details\"")
                appendLine()
            }
        }
        return csvBuilder.toString()
    }
}

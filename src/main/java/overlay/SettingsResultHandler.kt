/*
 * Supplies small callbacks to the manual, record and combined-recording screens, each being one
 * branch picked by kind. Most branches take a Throwable. Some log it with a screen and method tag
 * through TextFormat.joinError, and others drop it and return Unit or false. The remaining
 * branches map settings lists to name lists, pass a string through, give a scale value, sort
 * recordings, or store recordings in CombinationActivity.currentCombination.
 */
package overlay

import android.content.Context
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.service.combine.CombinationActivity
import combine.RecordingComparator
import logging.AppLog
import text.TextFormat
import java.util.ArrayList

// Error handlers and list mappers of the settings screens, selected by kind
class SettingsResultHandler(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val mode = kind
        val unit = Unit
        when (mode) {
            // Kinds 0, 12 and 26 ignore the error and return false, not Unit.
            0 -> {
                val e = o as Throwable
                return false
            }
            1 -> {
                // Kinds 1, 4, 13, 16 and 25 ignore the error and return Unit without logging.
                val e = o as Throwable
                return unit
            }
            2 -> { // 2: ManualSettingsLoadActivity.showExportDialog - Error log
                val e = o as Throwable
                // The tag names the screen and method the error came from. Both the message and
                // the Throwable go to joinError to build the log entry.
                AppLog.instance.error(TextFormat.joinError("[MANUAL_SETTINGS] [ERROR] (showExportDialog) ", " ", e.message, e))
                return unit
            }
            3 -> { // 3: Maps the manual settings to their names
                val list = o as List<*>
                val iterable = list as Iterable<ManualSettings>
                // The list is presized to the input's size, or to 10 when the input is not a
                // Collection. Names are copied in order with nulls kept, and an empty input gives
                // an empty list.
                val list1 = ArrayList<String?>(if (iterable is Collection<*>) iterable.size else 10)
                for (settings in iterable) {
                    list1.add(settings.name)
                }
                return list1
            }
            4 -> {
                val e = o as Throwable
                return unit
            }
            5 -> { // 5: ManualSettingsLoadActivity.removeSettings - Error log
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[MANUAL_SETTINGS] [ERROR] (removeSettings) ", " ", e.message, e))
                return unit
            }
            6 -> { // 6: ManualSettingsLoadActivity.performImport - Error log
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[MANUAL_SETTINGS] [ERROR] (performImport) ", " ", e.message, e))
                return unit
            }
            7 -> {
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[RECORD] [ERROR] (observeViewModel) ", " ", e.message, e))
                return unit
            }
            8 -> {
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[RECORD] [ERROR] (observeSystemActions): ", " ", e.message, e))
                return unit
            }
            9 -> {
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[RECORD] [ERROR] (observeGlobalChanges): ", " ", e.message, e))
                return unit
            }
            10 -> {
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[RECORD] [ERROR] (observeClickService) : ", " ", e.message, e))
                return unit
            }
            11 -> { // 11: RecordSettingsLoadActivity.loadSettings - Error log
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[RECORD_SETTINGS] [ERROR] (loadSettings) ", " ", e.message, e))
                return unit
            }
            12 -> {
                val e = o as Throwable
                return false
            }
            13 -> {
                val e = o as Throwable
                return unit
            }
            14 -> { // 14: RecordSettingsLoadActivity.performImport - Error log
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[RECORD_SETTINGS] [ERROR] (performImport) ", " ", e.message, e))
                return unit
            }
            15 -> { // 15: Maps the record settings to their names
                val list = o as List<*>
                val iterable = list as Iterable<RecordSettings>
                // Same mapping as kind 3, applied to record settings.
                val list1 = ArrayList<String?>(if (iterable is Collection<*>) iterable.size else 10)
                for (settings in iterable) {
                    list1.add(settings.name)
                }
                return list1
            }
            16 -> {
                val e = o as Throwable
                return unit
            }
            17 -> { // 17: RecordSettingsLoadActivity.showExportDialog - Error
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[RECORD_SETTINGS] [ERROR] (showExportDialog) ", " ", e.message, e))
                return unit
            }
            18 -> { // 18: RecordSettingsLoadActivity.removeSettings - Error
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[RECORD_SETTINGS] [ERROR] (removeSettings) ", " ", e.message, e))
                return unit
            }
            19 -> {
                val line = o as String
                // Returns the string unchanged.
                return line
            }
            20 -> {
                val context = o as Context
                // Gives a fixed scale of 1.0, whatever the context.
                return 1.0f
            }
            21 -> {
                val context = o as Context
                // Returns the display's logical density, for example 2.0 on a screen at twice the
                // 160 dpi baseline.
                return context.resources.displayMetrics.density
            }
            22 -> {
                val list = o as List<*>
                val iterable = list as Iterable<Any?>
                // sortedWith returns a new sorted list and leaves the input as it was;
                // RecordingComparator(0) decides the order.
                return iterable.sortedWith(RecordingComparator(0))
            }
            23 -> {
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[COMBINE] [ERROR] (showAddRecordingDialog). ", " ", e.message, e))
                return unit
            }
            24 -> { // 24: Stores the recordings in the current combination
                val list = o as List<*>
                val combination = CombinationActivity.currentCombination
                // With no current combination the list is discarded. Otherwise a mutable copy is
                // stored, so later changes to the input list do not reach the combination.
                if (combination != null) {
                    val mutableList = (list as Collection<*>).toMutableList()
                    combination.setRecordings(mutableList)
                }
                return unit
            }
            25 -> {
                val e = o as Throwable
                return unit
            }
            26 -> {
                val e = o as Throwable
                return false
            }
            27 -> { // 27: CombinedRecordingsActivity.performImport - Error
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[COMBINE_RECORDINGS] [ERROR] (performImport) ", " ", e.message, e))
                return unit
            }
            28 -> { // 28: CombinedRecordingsActivity.saveSettingsToDatabase - Error
                val e = o as Throwable
                AppLog.instance.error(TextFormat.joinError("[COMBINE_RECORDINGS] [ERROR] (saveSettingsToDatabase) ", " ", e.message, e))
                return unit
            }
            else -> {
                // Any kind above 28 is treated as an error handler, so an argument that is not a
                // Throwable throws ClassCastException.
                val e = o as Throwable
                return unit
            }
        }
    }
}

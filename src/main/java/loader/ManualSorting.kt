package loader

import app.events.SortDirection
import app.events.SortField
import app.recorder.Settings
import com.sollaren.autoclicker.database.manual.ManualSettings

// The manual load list's sorting buttons (ManualSettingsLoadActivity), on the same settings keys as the record list.

fun Settings.switchManualSorting() = switchRecordSorting()

fun Settings.switchManualOrder() = switchRecordOrder()

/** By update date, or by name ignoring case; DESC reverses. */
fun Settings.sortManual(list: List<ManualSettings>): List<ManualSettings> {
    val sorted = if (sortingBy == SortField.UPDATE_DATE) list.sortedBy { it.updated }
    else list.sortedWith { a, b -> a.name.compareTo(b.name, true) }
    return if (sortingOrder == SortDirection.DESC) sorted.reversed() else sorted
}

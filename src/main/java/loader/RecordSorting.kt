package loader

import app.events.SortDirection
import app.events.SortField
import app.recorder.Settings
import com.sollaren.autoclicker.database.record.RecordSettings

// The load list's sorting buttons (RecordSettingsLoadActivity calls them on the app's Settings).

/** Sorting-by button: name <-> update date. */
fun Settings.switchRecordSorting() {
    sortingBy = if (sortingBy == SortField.NAME) SortField.UPDATE_DATE else SortField.NAME
}

/** Sorting-order button: ascending <-> descending. */
fun Settings.switchRecordOrder() {
    sortingOrder = if (sortingOrder == SortDirection.ASC) SortDirection.DESC else SortDirection.ASC
}

/** By update date, or by name ignoring case; DESC reverses. */
fun Settings.sortRecord(list: List<RecordSettings>): List<RecordSettings> {
    val sorted = if (sortingBy == SortField.UPDATE_DATE) list.sortedBy { it.updated }
    else list.sortedWith { a, b -> a.name.compareTo(b.name, true) }
    return if (sortingOrder == SortDirection.DESC) sorted.reversed() else sorted
}

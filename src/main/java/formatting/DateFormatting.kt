package formatting

import org.joda.time.DateTime

/** Date of a saved item as the lists show it. */
fun DateTime.formatDate(): String = toString("dd.MM.yyyy HH:mm")

/*
 * Runs one-off SQL statements and turns error codes into SQLException.
 */
package sqlite

import android.database.SQLException

internal fun SqliteConnection.execute(sql: String) {
    prepare(sql)
        .use {
            it.step()
        }
}

/**
 * Code 5 with a null message gives "Error code: 5"; a non-null message appends ", message: ...".
 */
internal fun throwSqlError(errorCode: Int, errorMsg: String?): Nothing {
    var message = "Error code: $errorCode"
    if (errorMsg != null) {
        message += ", message: $errorMsg"
    }

    throw SQLException(message)
}

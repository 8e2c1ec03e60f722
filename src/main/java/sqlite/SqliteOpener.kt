/*
 * Opens a SqliteConnection on the database file with the given name.
 */
package sqlite

internal interface SqliteOpener {
    fun open(fileName: String): SqliteConnection
}

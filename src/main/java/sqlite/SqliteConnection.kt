/*
 * Closable handle that compiles SQL text into SqliteStatement objects.
 */
package sqlite

internal interface SqliteConnection : AutoCloseable {
    fun prepare(sql: String): SqliteStatement
    override fun close()
}

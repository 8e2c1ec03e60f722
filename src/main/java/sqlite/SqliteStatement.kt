/*
 * Prepared statement: bind parameters by index, step through result rows, read column values, and
 * reset to reuse.
 */
package sqlite

internal interface SqliteStatement : AutoCloseable {
    fun step(): Boolean
    fun reset()
    override fun close()

    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindText(index: Int, value: String)

    fun isNull(index: Int): Boolean
    fun getLong(index: Int): Long
    fun getDouble(index: Int): Double
    fun getText(index: Int): String
    /**
     * Booleans are read as integers, so any nonzero value is true.
     */
    fun getBoolean(index: Int): Boolean { return getLong(index) != 0L }

    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
}

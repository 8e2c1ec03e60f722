package androidx.room

/**
 * Binds an entity to a statement prepared from [b] and runs it once on a connection.
 */
abstract class d_2 {
    /**
     * Binds the values of [entity] to [statement].
     */
    abstract fun a(statement: z7.c_2, entity: Any?)

    /**
     * Returns the statement text to prepare.
     */
    abstract fun b(): String

    /**
     * Prepares, binds and steps the statement; does nothing for a null [entity].
     */
    fun c(connection: z7.a_2, entity: Any?) {
        // A null entity is skipped without preparing a statement.
        if (entity == null) return
        // use closes the statement even when binding or stepping throws.
        connection.U(b()).use { statement ->
            a(statement, entity)
            statement.step()
        }
    }
}

package androidx.room

/**
 * Statement holder that binds an entity and executes it as an insert.
 */
abstract class e_2 : v0_2 {
    constructor(database: m0_2) : super(database)

    /**
     * The Int argument is ignored, so both constructors behave the same.
     */
    constructor(database: m0_2, ignored: Int) : super(database)

    /**
     * Binds the values of [entity] to [statement].
     */
    abstract fun h(statement: b8.k, entity: Any?)

    /**
     * Binds [entity], executes the insert and releases the statement.
     */
    fun i(entity: Any?) {
        val stmt: b8.k = a()
        try {
            h(stmt, entity)
            // The insert runs only after binding succeeded.
            stmt.c.executeInsert()
        } finally {
            // The statement is released even when binding or the insert throws.
            f(stmt)
        }
    }
}

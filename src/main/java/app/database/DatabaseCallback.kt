/*
 * An interface whose only hook, onOpen, has an empty default body, so implementers may leave it
 * out.
 */
package app.database

import storage.Database

interface DatabaseCallback {
    fun onOpen(db: Database) {}
}

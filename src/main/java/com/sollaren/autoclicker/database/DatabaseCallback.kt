/*
 * Room callback passed to the database builder; its create and open hooks are empty, so nothing
 * extra runs at those points.
 */
package com.sollaren.autoclicker.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {}
    override fun onOpen(db: SupportSQLiteDatabase) {}
}

/*
 * Holds one lazily built Room database, app.db, per process, behind a lock on the companion
 * object, and registers three migrations and a callback. Room supplies the three abstract DAO
 * getters. manualDao, recordDao and combineDao are aliases for them, and getInstance just forwards
 * to getDatabase.
 */
package com.sollaren.autoclicker.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sollaren.autoclicker.database.combine.CombineSettingsDao
import com.sollaren.autoclicker.database.manual.ManualSettingsDao
import com.sollaren.autoclicker.database.record.RecordSettingsDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getManualSettingsDao(): ManualSettingsDao

    abstract fun getRecordSettingsDao(): RecordSettingsDao

    abstract fun getCombineSettingsDao(): CombineSettingsDao

    fun manualDao() = getManualSettingsDao()
    fun recordDao() = getRecordSettingsDao()
    fun combineDao() = getCombineSettingsDao()

    companion object {
        // This is the cached singleton. It is read and written only inside the synchronized block,
        // so two first callers cannot build two databases.
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context) = getDatabase(context)

        fun getDatabase(context: Context): AppDatabase {
            return synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // Uses the application context so the long-lived singleton keeps no Activity
                    // alive. The three migrations from DatabaseMigrations are handed to Room,
                    // which applies the ones matching the stored schema version.
                    instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java,
                            "app.db").addMigrations(DatabaseMigrations.getMigration5To6())
                            .addMigrations(DatabaseMigrations.getMigration6To7())
                            .addMigrations(DatabaseMigrations.getMigration7To8())
                            .addCallback(DatabaseCallback()).build()
                    INSTANCE = instance
                }
                instance
            }
        }
    }
}

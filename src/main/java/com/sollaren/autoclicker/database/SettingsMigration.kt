/*
 * A Room Migration whose version range comes from the constructor and whose variant picks a single
 * change. Variant 0 adds oneFingerMode to manual_settings, 1 adds playbackSpeed to
 * record_settings, and any other value creates combine_settings if it is absent.
 */
package com.sollaren.autoclicker.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// One class for several schema migrations; the variant selects which statement runs.
internal class SettingsMigration(startVersion: Int, endVersion: Int, private val variant: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            // SQLite needs a default to add a NOT NULL column, so existing rows get 0, which reads
            // back as false.
            0 -> database.execSQL(
                    "ALTER TABLE manual_settings ADD COLUMN oneFingerMode INTEGER NOT NULL DEFAULT 0")
            1 -> database.execSQL(
                    "ALTER TABLE record_settings ADD COLUMN playbackSpeed REAL NOT NULL DEFAULT 1")
            else -> database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `combine_settings` (`name` TEXT NOT NULL, `recordings` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timeBetweenRepeat` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, PRIMARY KEY(`name`))")
        }
    }
}

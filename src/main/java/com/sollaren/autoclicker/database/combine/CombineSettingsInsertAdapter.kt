/*
 * Room insert adapter that writes a CombineSettings as one combine_settings row using INSERT OR
 * REPLACE. Saving under an existing name therefore overwrites that row, and recordings is stored
 * as Gson JSON.
 */
package com.sollaren.autoclicker.database.combine

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson

internal class CombineSettingsInsertAdapter(private val __ref: CombineSettingsDao_Impl) :
    EntityInsertAdapter<CombineSettings>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `combine_settings` (`name`,`recordings`,`updated`,`timeBetweenRepeat`,`orientation`,`repeatCount`) VALUES (?,?,?,?,?,?)"
    }

    /**
     * Placeholder indices 1 to 6 follow the column order in createQuery; change both together.
     */
    override fun bind(statement: SQLiteStatement, entity: CombineSettings) {
        if (entity.name == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, entity.name)
        }
        // If Gson fails, an empty string is stored instead of aborting the insert.
        val _tmp: String = try {
            Gson().toJson(entity.recordings)
        } catch (e: Exception) {
            ""
        }
        statement.bindText(2, _tmp)
        statement.bindLong(3, entity.updated)
        statement.bindLong(4, entity.timeBetweenRepeat)
        statement.bindLong(5, entity.orientation.toLong())
        statement.bindLong(6, entity.repeatCount)
    }
}

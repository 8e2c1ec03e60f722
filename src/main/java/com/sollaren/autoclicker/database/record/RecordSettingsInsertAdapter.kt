/*
 * Writes RecordSettings rows through Room: createQuery supplies the statement and bind fills its
 * seven placeholders from one object, storing the action set list as a Gson JSON string.
 */
package com.sollaren.autoclicker.database.record

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson

class RecordSettingsInsertAdapter(
    private val daoImpl: RecordSettingsDaoImpl
) : EntityInsertAdapter<RecordSettings>() {

    /**
     * OR REPLACE makes an insert under an existing name overwrite that row, since name is the
     * primary key.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `record_settings` (`name`,`actionSets`,`updated`,`timeBetweenRepeat`,`orientation`,`repeatCount`,`playbackSpeed`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Placeholder indexes are 1-based and must follow the column order listed in createQuery.
     */
    override fun bind(statement: SQLiteStatement, value: RecordSettings) {
        statement.bindText(1, value.name)
        val listValue = value.actionSets
        // A serialization failure binds an empty string rather than aborting the insert.
        val _tmp_actionSets = try {
            Gson().toJson(listValue)
        } catch (e: Exception) {
            ""
        }
        statement.bindText(2, _tmp_actionSets)
        statement.bindLong(3, value.updated)
        statement.bindLong(4, value.timeBetweenRepeat)
        statement.bindLong(5, value.orientation.toLong())
        statement.bindLong(6, value.repeatCount)
        statement.bindDouble(7, value.playbackSpeed)
    }
}

/*
 * Room insert adapter that writes a ManualSettings as one manual_settings row using INSERT OR
 * REPLACE, replacing any row with the same name. Booleans become 1 or 0, and actionSets becomes
 * Gson JSON, the form Converters parses back.
 */
package com.sollaren.autoclicker.database.manual

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson

internal class ManualSettingsInsertAdapter(private val __ref: ManualSettingsDaoImpl) :
    EntityInsertAdapter<ManualSettings>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `manual_settings` (`name`,`repeatInterval`,`tapDuration`,`swipeDuration`,`randomizeActions`,`repeatCount`,`actionSets`,`updated`,`oneFingerMode`,`orientation`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * The ten placeholders are bound by position, in the column order given by createQuery.
     */
    override fun bind(statement: SQLiteStatement, entity: ManualSettings) {
        if (entity.name == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, entity.name)
        }
        statement.bindLong(2, entity.repeatInterval)
        statement.bindLong(3, entity.tapDuration)
        statement.bindLong(4, entity.swipeDuration)
        val _tmp = if (entity.randomizeActions) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.repeatCount)
        // A Gson failure stores an empty string rather than failing the insert.
        val _tmp_1: String = try {
            Gson().toJson(entity.actionSets)
        } catch (e: Exception) {
            ""
        }
        statement.bindText(7, _tmp_1)
        statement.bindLong(8, entity.updated)
        val _tmp_2 = if (entity.oneFingerMode) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        // orientation is widened from Int because integer columns are bound as Long.
        statement.bindLong(10, entity.orientation.toLong())
    }
}

package com.sollaren.autoclicker.database.record

import androidx.room.d_2
import com.google.gson.Gson
import statement.StepSource

class RecordSettingsInsertAdapter(
    private val daoImpl: RecordSettingsDaoImpl
) : d_2<RecordSettings>() {

    /**
     * name is the primary key, so saving under an existing name overwrites that row instead of
     * failing.
     */
    override fun b(): String =
        "INSERT OR REPLACE INTO `record_settings` (`name`,`actionSets`,`updated`,`timeBetweenRepeat`,`orientation`,`repeatCount`,`playbackSpeed`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Bind positions 1 to 7 follow the column order in the SQL above.
     */
    override fun a(statement: StepSource, value: RecordSettings) {
        statement.bindString(1, value.name)
        val listValue = value.actionSets
        // If serialization fails, an empty string is stored so the rest of the row is still
        // written.
        val _tmp_actionSets = try {
            Gson().toJson(listValue)
        } catch (e: Exception) {
            ""
        }
        statement.bindString(2, _tmp_actionSets)
        statement.bindLong(3, value.updated)
        statement.bindLong(4, value.timeBetweenRepeat)
        statement.bindLong(5, value.orientation.toLong())
        statement.bindLong(6, value.repeatCount)
        statement.bindDouble(value.playbackSpeed)
    }
}

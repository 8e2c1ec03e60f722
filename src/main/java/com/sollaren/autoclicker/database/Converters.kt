/*
 * Room type converters that turn stored JSON text back into lists of ActionSet or RecordSettings,
 * using Gson and the matching TypeToken subclasses.
 */
package com.sollaren.autoclicker.database

import app.events.ActionSet
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.sollaren.autoclicker.database.record.RecordSettings

class Converters {
    @TypeConverter
    fun fromActionSetJson(value: String): List<ActionSet?>? {
        // Malformed JSON makes Gson throw; the catch returns an empty list instead of failing the
        // query.
        return try {
            val type = ActionSetListType().type
            Gson().fromJson(value, type)
        } catch (e: Exception) {
            ArrayList()
        }
    }

    @TypeConverter
    fun fromRecordingJson(value: String): List<RecordSettings?>? {
        return try {
            val type = RecordingListType().type
            Gson().fromJson(value, type)
        } catch (e: Exception) {
            ArrayList()
        }
    }
}

/*
 * Gives Gson the full generic type ArrayList<RecordSettings?> for deserializing recording lists.
 */
package com.sollaren.autoclicker.database

import com.google.gson.reflect.TypeToken
import com.sollaren.autoclicker.database.record.RecordSettings

class RecordingListType : TypeToken<ArrayList<RecordSettings?>?>()

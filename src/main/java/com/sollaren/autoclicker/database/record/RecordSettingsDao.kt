package com.sollaren.autoclicker.database.record

import io.reactivex.rxjava3.core.Single as l_2
import kotlin.Unit as l0_2

interface RecordSettingsDao {
    fun getAll(): l_2<List<RecordSettings>>

    fun findByName(name: String): l_2<RecordSettings>

    fun saveAsync(settings: RecordSettings): l_2<l0_2>

    fun save(settings: RecordSettings)

    fun remove(name: String): l_2<l0_2>
}

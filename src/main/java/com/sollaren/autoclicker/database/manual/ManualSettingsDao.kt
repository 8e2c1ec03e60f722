package com.sollaren.autoclicker.database.manual

import io.reactivex.rxjava3.core.Single as l_2
import kotlin.Unit as l0_2

interface ManualSettingsDao {
    fun getAll(): l_2<List<ManualSettings>>

    fun findByName(name: String): l_2<ManualSettings>

    fun save(settings: ManualSettings)

    fun saveAsync(settings: ManualSettings): l_2<l0_2>

    fun remove(name: String): l_2<l0_2>
}

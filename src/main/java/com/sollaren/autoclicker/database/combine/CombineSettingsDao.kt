package com.sollaren.autoclicker.database.combine

import io.reactivex.rxjava3.core.Single as l_2
import kotlin.Unit as l0_2

interface CombineSettingsDao {
    fun getAll(): l_2<List<CombineSettings>>

    fun findByName(name: String): l_2<CombineSettings>

    fun save(settings: CombineSettings)

    fun saveAsync(settings: CombineSettings): l_2<l0_2>

    fun remove(name: String): l_2<l0_2>
}

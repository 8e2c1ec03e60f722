package com.sollaren.autoclicker.database.combine

import kl.l0_2
import lk.l_2

interface CombineSettingsDao {
    fun getAll(): l_2<List<CombineSettings>>

    fun findByName(name: String): l_2<CombineSettings>

    fun save(settings: CombineSettings)

    fun saveAsync(settings: CombineSettings): l_2<l0_2>

    fun remove(name: String): l_2<l0_2>
}

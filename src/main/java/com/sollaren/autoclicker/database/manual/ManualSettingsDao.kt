/*
 * Contract for storing manual settings by name: lookups and removal return Single, and saving has
 * plain and Single-returning forms.
 */
package com.sollaren.autoclicker.database.manual

import io.reactivex.rxjava3.core.Single

interface ManualSettingsDao {
    fun getAll(): Single<List<ManualSettings>>

    fun findByName(name: String): Single<ManualSettings>

    fun save(settings: ManualSettings)

    fun saveAsync(settings: ManualSettings): Single<Unit>

    fun remove(name: String): Single<Unit>
}

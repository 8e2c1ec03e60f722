/*
 * Contract for storing combine settings by name: lookups and removal return Single, and saving has
 * plain and Single-returning forms.
 */
package com.sollaren.autoclicker.database.combine

import io.reactivex.rxjava3.core.Single

interface CombineSettingsDao {
    fun getAll(): Single<List<CombineSettings>>

    fun findByName(name: String): Single<CombineSettings>

    fun save(settings: CombineSettings)

    fun saveAsync(settings: CombineSettings): Single<Unit>

    fun remove(name: String): Single<Unit>
}

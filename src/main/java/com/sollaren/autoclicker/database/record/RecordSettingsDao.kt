/*
 * Contract for storing record settings by name: lookups and removal return Single, and saving has
 * plain and Single-returning forms.
 */
package com.sollaren.autoclicker.database.record

import io.reactivex.rxjava3.core.Single

interface RecordSettingsDao {
    fun getAll(): Single<List<RecordSettings>>

    fun findByName(name: String): Single<RecordSettings>

    fun saveAsync(settings: RecordSettings): Single<Unit>

    fun save(settings: RecordSettings)

    fun remove(name: String): Single<Unit>
}

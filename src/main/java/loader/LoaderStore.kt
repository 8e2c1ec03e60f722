package loader

import io.reactivex.rxjava3.core.Single

/** What a load list does with its rows (the store behind it, e.g. recorder.RecordSettingsProvider). */
interface LoaderStore<T> {
    fun nameOf(item: T): String
    fun updatedOf(item: T): Long
    /** Makes the item the current settings. Returns false (and keeps the current ones) if it can't be used. */
    fun select(item: T): Boolean
    fun rename(item: T, newName: String): Single<Unit>
    fun remove(item: T): Single<Unit>
}

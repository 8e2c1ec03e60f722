/*
 * Turns an incoming list into an observable of stored settings, chosen by mode: 0 reads getAll
 * from the owner's combine DAO, and any other value reads getAll from the owner's recorder.
 */
package overlay

import callbacks.Consumer2
import com.sollaren.autoclicker.database.combine.CombineSettingsDao_Impl

class CombinationListMapper(private val owner: SettingsExporter, private val mode: Int) : Consumer2 {
    override fun invoke(o: Any?): Any {
        val recordIds = o as List<*>
        val result = when (mode) {
            0 -> (owner.storage.combineDao as CombineSettingsDao_Impl).getAll().toObservable()
            else -> {
                owner.recorder.getAll().toObservable()
            }
        }
        return result
    }
}

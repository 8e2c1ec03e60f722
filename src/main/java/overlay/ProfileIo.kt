/*
 * Groups profile import, load and save around a settings session, a recorder and a repository.
 * Each operation wraps a task object in a chain started from no.n_2, attaches result handlers with
 * fixed codes, and returns the resulting yo.e_2. scaleActions works directly on action data and
 * needs no instance.
 */
package overlay

import adapters.ConsumerAdapter
import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.combine.SchedulerRepository
import app.events.ActionSet
import app.recording.RecordSettingsProvider
import callbacks.ResultHandler
import java.io.File
import java.io.Serializable
import melrania.SettingsStore

class ProfileIo(
    val session: SettingsStore,
    val recorder: RecordSettingsProvider,
    val storage: SchedulerRepository
) {
    /**
     * The instance itself goes into RecordImportTask, so the task works with this session,
     * recorder and storage. Its result passes through ResultHandler(23) and is then consumed by
     * ResultHandler(24).
     */
    fun importProfile(activity: Activity, cropKey: String, file: File): yo.e_2 =
        no.n_2
            .d(RecordImportTask(file, this, activity, cropKey))
            .f(MapFunctionAdapter(ResultHandler(23), 2))
            .b(
                ConsumerAdapter(ResultHandler(24), 16)
            )

    companion object {
        // Loading and saving share ProfileTransferTask. Load passes a File and mode 1, while save
        // passes a Uri and mode 0.
        @JvmStatic
        fun loadProfile(
            activity: Activity?,
            file: File?,
            data: Serializable?,
            name: String,
            cropKey: String?
        ): yo.e_2 = no.n_2.d(ProfileTransferTask(activity, name, cropKey, data, file, 1))
            .b(
                ConsumerAdapter(ResultHandler(21), 14)
            )

        @JvmStatic
        fun saveProfile(
            activity: AppCompatActivity?,
            uri: Uri?,
            data: Any,
            name: String,
            cropKey: String?
        ): yo.e_2 = no.n_2.d(ProfileTransferTask(activity, name, cropKey, data, uri, 0))
            .b(
                ConsumerAdapter(ResultHandler(22), 15)
            )

        // Multiplies every action position in place and returns the same list.
        @JvmStatic
        fun scaleActions(
            list: List<ActionSet>,
            scaleX: Float,
            scaleY: Float
        ): List<ActionSet> {
            for (actionSet in list) {
                for (action in actionSet.actions) {
                    // For example, posX 200 with scaleX 1.5 becomes 300. Because the objects are
                    // changed in place, every holder of this list sees the new values.
                    action.posX = action.posX * scaleX
                    action.posY *= scaleY
                }
            }
            return list
        }
    }
}

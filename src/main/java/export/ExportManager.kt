package export

import android.app.Activity
import android.net.Uri
import io.reactivex.rxjava3.core.Single

/** TEMP: the combination export of CombinedRecordingsActivity; issue io (SettingsTransfer.exportSettingsToUri) replaces it. */
class ExportManager {
    fun saveToFile(activity: Activity, uri: Uri, data: Any, name: String, type: String): Single<String> =
        TODO("export: issue io (SettingsTransfer)")
}

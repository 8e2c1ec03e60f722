package loader

import android.app.Activity
import android.net.Uri
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.Serializable

/**
 * TEMP: the calls the load lists make for import/export (overlay/ProfileIo's importFile/export),
 * kept compiling until the io helper's file transfer (app/combine/SettingsTransfer) is joined here.
 * Both gates (premium) stay in the activities; until then each call ends with an error.
 */
class SettingsFiles {
    fun importFile(activity: Activity, file: File): Single<Unit> =
        Single.error(UnsupportedOperationException("import: io helper"))

    fun export(activity: Activity, uri: Uri, data: Serializable, name: String, type: String): Single<Unit> =
        Single.error(UnsupportedOperationException("export: io helper"))

    /** The picked files of an import result (app/utils/AppUtils.getFilesFromIntent copies them to the cache): none yet. */
    fun getFilesFromIntent(data: android.content.Intent?, activity: Activity): List<File>? = null
}

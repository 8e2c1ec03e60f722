/*
 * Exports every stored manual, record and combination setting to .cm files and imports a single
 * file back into the matching store. Each file is a JSON wrapper holding a format version, name,
 * type, the exporting screen's portrait width and height, a timestamp and the settings themselves
 * as a nested JSON string. Export runs the three stores one after another off the main thread and
 * reports once on the main thread. Import decodes the wrapper, rejects newer versions and other
 * types, rescales tap positions to the current screen and saves a renamed copy.
 */
package app.combine

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.combine2.CombineSettingsRepository
import com.google.gson.Gson
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import logging.AppLogger
import manual.ui.ManualSettingsProvider
import recorder.RecordSettingsProvider
import overlay.ExportedSettings
import overlay.SettingsStateException as ImportException
import overlay.ClickStateException as VersionException
import com.sollaren.autoclicker.R.string as AppStrings
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.OutputStream
import java.nio.charset.Charset

/**
 * These three providers are the only stores read on export and written on import; the type strings
 * "manual", "record" and "combination" select which one.
 */
internal class SettingsTransfer(
    private val manualSettingsProvider: ManualSettingsProvider,
    private val recordSettingsProvider: recorder.RecordSettingsProvider,
    private val combineSettingsProvider: CombineSettingsRepository
) : ImporterExporter {
    companion object {
        /** Format version written into export files; files with a higher version are rejected on import. */
        const val MAGIC_NUMBER = 703
    }

    /**
     * Opens the system folder picker and then exports all settings of this app
     * to the chosen folder (its tree read as a path under external storage) using the .cm file format
     */
    override fun showFilePicker(activity: Activity) {
        // The picker returns a folder tree Uri, which is turned into a plain File path below
        // rather than written through the document provider.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        val startPath = Environment.getExternalStorageDirectory().absolutePath
        val registry = (activity as ComponentActivity).activityResultRegistry
        // Declared before registering so that the result callback can reach the launcher and
        // unregister it after a single result.
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = registry.register("exportFolder", ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            // A cancelled picker delivers no data, so nothing is exported.
            val tree = result.data?.data ?: return@register
            // The part of the tree document id after the first colon is joined to the external
            // storage root, e.g. an id of primary:Backups gives <root>/Backups; whatever precedes
            // the colon is dropped.
            onFolderSelected(activity, arrayOf(File(startPath, DocumentsContract.getTreeDocumentId(tree).substringAfter(':')).path))
        }
        launcher.launch(intent)
    }

    /**
     * Only the first path is used; a null or empty array does nothing.
     */
    private fun onFolderSelected(activity: Activity, files: Array<String>) {
        if(!files.isNullOrEmpty()) {
            val fileDir = File(files.first())

            // Each toList waits until the previous store's exports complete before the next store
            // is queried, so files are written manual first, then record, then combination. A
            // failure on any file ends the whole chain and only the error toast appears; files
            // written before it stay on disk.
            AppLogger.debug("Selected folder: ${files.first()}")

            // Get all settings
            manualSettingsProvider.getAllSettings()
                .toFlowable()
                .flatMapIterable { it }
                .subscribeOn(Schedulers.io())
                .flatMap { exportSettingsFile(activity, fileDir, it, it.name, "manual").toFlowable() }
                .toList()
                .toFlowable()
                .flatMap { recordSettingsProvider.allSettings.toFlowable() }
                .flatMapIterable { it }
                .flatMap { exportSettingsFile(activity, fileDir, it, it.name, "record").toFlowable() }
                .toList()
                .toFlowable()
                .flatMap { combineSettingsProvider.allSettings.toFlowable() }
                .flatMapIterable { it }
                .flatMap { exportSettingsFile(activity, fileDir, it, it.name, "combination").toFlowable() }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    Toast.makeText(activity, activity.getString(AppStrings.exportSuccess, fileDir.path), Toast.LENGTH_LONG).show()
                }, onError = {
                    var msg = activity.getString(AppStrings.exportError, it.message)
                    if(it.message?.contains("Operation") == true && Build.VERSION.SDK_INT >= 30) {
                        // On API 30 and above, an error whose message contains "Operation" shows
                        // the dedicated exportErrorOperation text instead of the generic text
                        // carrying the message.
                        msg = activity.getString(AppStrings.exportErrorOperation)
                    }
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                })
        }
    }

    /**
     * Writes settings as JSON to a .cm file in the given directory
     * and returns the file name as Single
     */
    fun exportSettingsFile(
        activity: Activity,
        directory: File,
        data: Any,
        name: String,
        type: String) : Single<String> {
        // The write is deferred until subscription; exceptions thrown while writing become errors
        // of the Single, are logged and passed on, and success emits the written file name.
        return Single.fromCallable { writeExportFile(activity, name, type, data, directory) }
            .doOnError { e ->
                AppLogger.error(e)
            }
    }

    /**
     * Builds the wrapper from the current screen size and the settings, then writes it as JSON to
     * <dir>/<name>_<type>.cm.
     */
    private fun writeExportFile(
        activity: Activity,
        settingsName: String,
        settingsType: String,
        settings: Any,
        dir: File): String {
        // Current screen size in portrait terms:
        // in landscape we use the height as width etc.
        val displayMetrics = DisplayMetrics()
        // getMetrics reports the size for the current rotation; for a 2400x1080 landscape reading,
        // width is stored as 1080 and height as 2400.
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val orientation = activity.resources.configuration.orientation
        // Any orientation other than portrait, not only landscape, takes the swapped values.
        val screenWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT)
            displayMetrics.widthPixels
        else
            displayMetrics.heightPixels
        val screenHeight = if (orientation == Configuration.ORIENTATION_PORTRAIT)
            displayMetrics.heightPixels
        else
            displayMetrics.widthPixels

        // Setup exported settings
        val settingsToExport = ExportedSettings(
            MAGIC_NUMBER,
            settingsName,
            screenWidth,
            screenHeight,
            settingsType,
            System.currentTimeMillis(),
            Gson().toJson(settings)
        )

        // Write file
        val fileName = settingsName + "_" + settingsType + ".cm"
        // Two settings with the same name and type map to the same file, so the later export
        // replaces the earlier one.
        val file = File(dir, fileName)
        AppLogger.debug("Trying to save to file export: ${file.absolutePath}")
        if(!file.exists()) {
            file.createNewFile()
        }
        // The settings were already turned into a JSON string for the data field, so they sit as
        // an escaped string inside this outer JSON and are parsed in a second step on import.
        val encoded = Gson().toJson(settingsToExport)
        // FileUtils replaces any earlier content; the platform default charset matches the one
        // used when reading the file back on import.
        FileUtils.writeStringToFile(file, encoded, Charset.defaultCharset())
        return fileName
    }



    /**
     * Same export as exportSettingsFile, but the JSON is written through the ContentResolver to
     * the given Uri instead of to a File.
     */
    fun exportSettingsToUri(
        activity: Activity,
        file: Uri,
        data: Any,
        name: String,
        type: String) : Single<String> {
        return Single.fromCallable { writeExportStream(activity, name, type, data, file) }
            .doOnError { e ->
                AppLogger.error(e)
            }
    }

    /**
     * Builds the same wrapper as writeExportFile and writes its JSON bytes to the stream opened
     * for the Uri.
     */
    private fun writeExportStream(
        activity: Activity,
        settingsName: String,
        settingsType: String,
        settings: Any,
        uri: Uri): String {
        // Current screen size in portrait terms:
        // in landscape we use the height as width etc.
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val orientation = activity.resources.configuration.orientation
        val screenWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT)
            displayMetrics.widthPixels
        else
            displayMetrics.heightPixels
        val screenHeight = if (orientation == Configuration.ORIENTATION_PORTRAIT)
            displayMetrics.heightPixels
        else
            displayMetrics.widthPixels

        // Setup exported settings
        val settingsToExport = ExportedSettings(
            MAGIC_NUMBER,
            settingsName,
            screenWidth,
            screenHeight,
            settingsType,
            System.currentTimeMillis(),
            Gson().toJson(settings)
        )

        // Write file
        var stream: OutputStream?
        stream = activity.contentResolver.openOutputStream(uri)
        // openOutputStream may return null, in which case nothing is written and no error is
        // raised.
        try {
            if (stream != null) {
                // String.toByteArray encodes the JSON as UTF-8.
                stream.write(Gson().toJson(settingsToExport).toByteArray())
            }
        } finally {
            // The stream is closed even when the write throws, and the exception still propagates
            // to the Single.
            stream?.close()
        }
        return ""
    }


    /**
     * Imports the given settings file and validates
     * it against the format version and the expected settings type
     */
    fun importSettingsFrom(
        activity: Activity,
        type: String,
        file: File) : Single<Boolean> {
        // The callable returns Unit, so success is mapped to true; every failure, including a
        // wrong type or a newer version, arrives as an error rather than as false.
        return Single.fromCallable { importSettingsFile(file, activity, type) }
            .map { true }
            .doOnError { e ->
                AppLogger.error(e)
            }
    }


    /**
     * Reads the given settings file content
     * and transforms the data, before applying it to the settings
     */
    private fun importSettingsFile(
        file: File,
        activity: Activity,
        checkType: String) {

        // Get the settings
        val decoded = FileUtils.readFileToString(file, Charset.defaultCharset())
        // Only the wrapper's own fields are decoded here; the settings inside data stay a string
        // until scaleExportedSettings parses them for the file's type.
        val decodedSettingsFile = Gson().fromJson(decoded, ExportedSettings::class.java)

        // Apply transformation to action sets for scaling
        val scaledSettingsFile = scaleExportedSettings(decodedSettingsFile, activity)

        // Reject files of another settings type
        if(scaledSettingsFile.type != checkType) {
            // This check runs after scaling, so a file of a newer version fails with
            // VersionException first, and a data field that cannot be parsed for the file's own
            // type also fails before the type is compared.
            throw ImportException()
        }

        // Save imported settings
        when(scaledSettingsFile.type) {
            "manual" -> {
                // The imported settings get the current time as updated and the suffix _imp on
                // their name, e.g. Taps becomes Taps_imp; a null name becomes null_imp through
                // string concatenation.
                if(scaledSettingsFile.manualSettings != null) {
                    scaledSettingsFile.manualSettings?.updated = System.currentTimeMillis()
                    scaledSettingsFile.manualSettings?.name = scaledSettingsFile.manualSettings?.name + "_imp"
                    // storeSettingsSync runs on the thread that subscribed to the import Single.
                    manualSettingsProvider.storeSettingsSync(scaledSettingsFile.manualSettings!!)
                }
            }
            "record" -> {
                if(scaledSettingsFile.recordSettings != null) {
                    scaledSettingsFile.recordSettings?.updated = System.currentTimeMillis()
                    scaledSettingsFile.recordSettings?.name = scaledSettingsFile.recordSettings?.name + "_imp"
                    recordSettingsProvider.updateSettings(scaledSettingsFile.recordSettings!!)
                }
            }
            "combination" -> {
                if(scaledSettingsFile.combineSettings != null) {
                    scaledSettingsFile.combineSettings?.updated = System.currentTimeMillis()
                    scaledSettingsFile.combineSettings?.name = scaledSettingsFile.combineSettings?.name + "_imp"
                    combineSettingsProvider.saveSettings(scaledSettingsFile.combineSettings!!)
                }
            }
        }

    }

    /**
     * Checks the version, parses data into the settings class for the file's type and, when the
     * current portrait-term screen size differs from the stored one, multiplies each action's x by
     * the width ratio and y by the height ratio. The parsed settings are attached to the same
     * ExportedSettings object, which is returned.
     */
    private fun scaleExportedSettings(
        exportedSettings: ExportedSettings,
        activity: Activity): ExportedSettings {

        val originalOsWidth = exportedSettings.width
        val originalOsHeight = exportedSettings.height

        // Reject files from a newer format version
        if(exportedSettings.version > MAGIC_NUMBER) {
            // Versions equal to or below MAGIC_NUMBER are accepted.
            throw VersionException()
        }

        // Screen size
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val orientation = activity.resources.configuration.orientation
        // Measured exactly as on export, so stored and current sizes compare in the same portrait
        // terms.
        val currentScreenWith = if (orientation == Configuration.ORIENTATION_PORTRAIT)
            displayMetrics.widthPixels
        else
            displayMetrics.heightPixels
        val currentScreenHeight = if (orientation == Configuration.ORIENTATION_PORTRAIT)
            displayMetrics.heightPixels
        else
            displayMetrics.widthPixels

        // scale
        val scaleX = currentScreenWith.toFloat() / originalOsWidth
        val scaleY = currentScreenHeight.toFloat() / originalOsHeight

        // A type outside the three known strings leaves every typed field unset and returns the
        // wrapper as decoded; on import such a file then saves nothing even when it matches
        // checkType.
        when(exportedSettings.type) {
            "manual" -> {
                val manualSettingsData = Gson().fromJson(exportedSettings.data, ManualSettings::class.java)
                // Scaling is skipped when both dimensions match, so an import on an equally sized
                // screen keeps positions exactly as saved.
                if(currentScreenWith != originalOsWidth || currentScreenHeight != originalOsHeight) {
                    // Copy to new action sets
                    val scaleActionSets = manualSettingsData.actionSets.toList().toMutableList()
                    // Null action sets and null action lists are skipped. The list copied above
                    // still holds the same action set objects, so positions change on the parsed
                    // settings themselves.
                    scaleActionSets.forEachIndexed { _, actionSet ->
                        actionSet?.actions?.forEachIndexed { _, action ->
                            action.posX = action.posX * scaleX
                            action.posY = action.posY * scaleY
                        }
                    }
                    manualSettingsData.actionSets = scaleActionSets
                }
                exportedSettings.manualSettings = manualSettingsData
            }
            "record" -> {
                val recordSettingsData = Gson().fromJson(exportedSettings.data, RecordSettings::class.java)
                if(currentScreenWith != originalOsWidth || currentScreenHeight != originalOsHeight) {
                    // Copy to new action sets
                    val scaleActionSets = recordSettingsData.actionSets.toList().toMutableList()
                    // Record action sets and their actions are used without null checks.
                    scaleActionSets.forEachIndexed { _, actionSet ->
                        actionSet.actions.forEachIndexed { _, action ->
                            action.posX = action.posX * scaleX
                            action.posY = action.posY * scaleY
                        }
                    }
                    recordSettingsData.actionSets = scaleActionSets
                }
                exportedSettings.recordSettings = recordSettingsData
            }
            "combination" -> {
                val combineData = Gson().fromJson(exportedSettings.data, CombineSettings::class.java)
                if(currentScreenWith != originalOsWidth || currentScreenHeight != originalOsHeight) {
                    // Copy to new action sets
                    val scaleRecordings = combineData.recordings.toMutableList()
                    // Each recording's action sets are scaled with the same two factors; a null
                    // recording throws at the !! and fails the whole import.
                    scaleRecordings.forEachIndexed { _, recording ->
                        val scaleActionSets = recording!!.actionSets.toMutableList()
                        scaleActionSets.forEachIndexed { _, actionSet ->
                            actionSet.actions.forEachIndexed { _, action ->
                                action.posX = action.posX * scaleX
                                action.posY = action.posY * scaleY
                            }
                        }
                        // The reassigned lists hold the same action sets whose positions were
                        // already changed above.
                        recording.actionSets = scaleActionSets.toMutableList()
                    }
                    combineData.recordings = scaleRecordings
                }
                exportedSettings.combineSettings = combineData
            }
        }

        return exportedSettings
    }

}

package app.utils

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream

// The import pickers' file helpers, moved here from app/utils/AppUtils.kt (which stays out of the build).

/**
 * Copies a [Uri] to the external cache directory of an Android app.
 *
 * @param uri The [Uri] of the file to be copied.
 * @param activity The calling Activity.
 * @return The file copied to the cache directory.
 * @throws IOException if an I/O error occurs.
 */
fun copyUriToCacheFile(uri: Uri, activity: AppCompatActivity): File? {

    val file = activity.contentResolver?.query(
        uri,
        arrayOf(OpenableColumns.DISPLAY_NAME),
        null,
        null,
        null
    ).use { cursor ->
        val nameIndex = cursor?.run {
            if (!moveToFirst()) {
                return@run -1
            }

            getColumnIndex(OpenableColumns.DISPLAY_NAME)
        } ?: -1

        // -1 covers both an empty cursor and a missing display name column.
        if (nameIndex == -1)
            null
        else
            cursor?.getString(nameIndex)
    }

    val filename = when {
        file == null -> {
            val mimeType = activity.contentResolver?.getType(uri)
            var str: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            // Without a known extension the name is just "temp_file"; image/png gives
            // "temp_file.png".
            str = if (str == null) "" else ".$str"

            "temp_file$str"
        }

        // A name without a dot gets "." and the extension for the Uri's MIME type appended, when
        // that type maps to a known extension.
        file.contains(".").not() -> {
            val fileMimeType = activity.contentResolver?.getType(uri)

            val extenstion = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileMimeType)
            if (extenstion == null) file else "$file.$extenstion"
        }

        else -> file
    }

    // Only the last path element is used, so the copy always lands directly in the external cache
    // directory.
    val outputName = File(filename ?: return null).name
    if (outputName.isEmpty() || outputName == "." || outputName == "..") {
        return null
    }

    val outputFile = File(activity.externalCacheDir, outputName)

    // An existing file of that name is reused and truncated by the stream below.
    outputFile.createNewFile()

    FileOutputStream(outputFile).use { fileOutputStream ->
        activity.contentResolver?.openInputStream(uri).use { inputStream ->

            val buffer = ByteArray(1024)

            while (true) {
                // A null input stream throws NullPointerException here.
                val inputStreamLength = inputStream?.read(buffer)!!
                if (inputStreamLength == -1) {
                    fileOutputStream.flush()
                    break
                }
                fileOutputStream.write(buffer, 0, inputStreamLength)
            }
        }
    }

    return outputFile
}

/**
 * Copies the files referenced by the intent's clip data, or else by its data [Uri], to the cache directory.
 *
 * @param activity The calling Activity.
 * @return The copied files, or `null` if the intent is `null` or references no file.
 */
fun Intent?.getFilesFromIntent(activity: AppCompatActivity): List<File>? {
    this ?: return null

    val clipData = this.clipData

    // Clip data takes precedence over the data Uri; items without a Uri or whose copy fails are
    // dropped, so the list can be empty.
    if (clipData != null) {
        return (0 until clipData.itemCount)
            .map { clipData.getItemAt(it) }
            .map { clipItem -> clipItem.uri }
            .filterNotNull()
            .map { uri -> copyUriToCacheFile(uri, activity) }
            .filterNotNull()
    }

    val dataUri = this.data ?: return null
    val cachedFile = copyUriToCacheFile(dataUri, activity) ?: return null
    return listOf(cachedFile)
}

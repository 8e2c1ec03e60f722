package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.material.snackbar.Snackbar

/** Screen helpers of the list activities. */
object ActivityUtils {
    /** A snackbar on the activity's content view. */
    @JvmStatic
    fun makeSnackbar(activity: Activity, text: Int, duration: Int): Snackbar =
        Snackbar.make(activity.findViewById(android.R.id.content), text, duration)

    /** The documents a picker returned (one or several), or null. */
    @JvmStatic
    fun getResultUris(data: Intent?, activity: Activity): List<Uri>? {
        val clip = data?.clipData ?: return data?.data?.let { listOf(it) }
        return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
    }
}

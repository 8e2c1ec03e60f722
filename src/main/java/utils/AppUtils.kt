package utils

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/** The snackbar helpers the manual settings screen calls (missing in the tree). */
object AppUtils {
    /** A snackbar on the activity's content view; the caller adds an action and shows it. */
    @JvmStatic
    fun showSnackbarWithDuration(activity: Activity, text: Int, duration: Int): Snackbar =
        Snackbar.make(activity.findViewById(android.R.id.content), text, duration)

    @JvmStatic
    fun showShortSnackbarRes(activity: Activity, text: Int) =
        showSnackbarWithDuration(activity, text, Snackbar.LENGTH_SHORT).show()
}

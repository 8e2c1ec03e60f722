package app.util

import android.content.Context
import android.content.SharedPreferences

object PreferenceUtils {
    /** The rate prompt's store (launch count, install date). */
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
}

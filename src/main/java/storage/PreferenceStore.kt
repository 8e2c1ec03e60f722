package storage

import android.content.Context
import com.orhanobut.hawk.Hawk

/**
 * The app's name for Hawk: getInstance(context).initialize() starts it once at app start
 * (ClickerApplication), get/put read and write one key.
 */
class PreferenceStore private constructor(private val context: Context) {

    fun initialize() {
        Hawk.init(context).build()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PreferenceStore = PreferenceStore(context.applicationContext)

        @JvmStatic
        fun <T> get(key: String, defaultValue: T): T = Hawk.get(key, defaultValue)

        @JvmStatic
        fun <T> put(key: String, value: T): Boolean = Hawk.put(key, value)
    }
}

package app.utils

import android.content.Context
import android.content.Intent
import com.sollaren.autoclicker.buy.BuyActivity

object AppUtils {
    /** The "buy pro" action of the import/export gate: opens the purchase screen. */
    fun openPremiumOffer(context: Context) {
        context.startActivity(Intent(context, BuyActivity::class.java))
    }

    /** The picked files of an import result, copied to the cache (PickedFiles.kt). */
    fun getFilesFromIntent(data: Intent?, activity: androidx.appcompat.app.AppCompatActivity) = data.getFilesFromIntent(activity)
}

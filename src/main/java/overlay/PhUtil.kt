package overlay

import android.content.Context
import android.content.Intent
import org.koin.core.context.GlobalContext

// TEMP (record): the buy helper's overlay/PhUtil.kt (opens BuyActivity) replaces this file at merge.
object PhUtil {
    /** Opens the purchase screen from outside an activity (the record widget's screenshot button). */
    fun startPurchaseActivity(source: String) {
        val context = GlobalContext.get().get<Context>()
        context.startActivity(Intent().setClassName(context, "com.sollaren.autoclicker.buy.BuyActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

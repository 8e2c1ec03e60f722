package overlay

import android.content.Context
import android.content.Intent
import com.sollaren.autoclicker.buy.BuyActivity
import org.koin.core.context.GlobalContext

object PhUtil {
    /** Opens the purchase screen from outside an activity (the record widget's screenshot button). */
    fun startPurchaseActivity(source: String) {
        val context = GlobalContext.get().get<Context>()
        context.startActivity(Intent(context, BuyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

package premium

import android.content.Context
import android.content.Intent
import com.sollaren.autoclicker.buy.BuyActivity

object PremiumUtils {
    /** The "buy pro" action of the manual-settings gates: opens the purchase screen. */
    fun openPremium(context: Context) {
        context.startActivity(Intent(context, BuyActivity::class.java))
    }
}

package buyactions

import android.view.View
import com.android.billingclient.api.Purchase
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.buy.BuyActivity
import io.reactivex.rxjava3.functions.Consumer

/** Purchase updates while the screen is open: a pending one shows the notice, an owned one closes it. */
class PurchasesUpdateConsumer(private val activity: BuyActivity) : Consumer<List<Purchase>> {
    override fun accept(purchases: List<Purchase>) {
        val provider = activity.billingProcessorProvider
        activity.findViewById<View>(R.id.pendingContent).visibility =
            if (provider.pendingPurchase) View.VISIBLE else View.GONE
        if (provider.isPro) activity.finish()
    }
}

object PurchasesErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}

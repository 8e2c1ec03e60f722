package buyactions

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.sollaren.autoclicker.buy.BuyActivity

/** The store's answer to the "pro" query; shown on the purchase screen. */
class InAppProductDetailsListener(private val activity: BuyActivity) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, list: MutableList<ProductDetails>) {
        activity.runOnUiThread { BuyActivity.showPurchaseOptions(activity, list) }
    }
}

/** The store's answer to the subscriptions query; shown on the purchase screen. */
class SubscriptionProductDetailsListener(private val activity: BuyActivity) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, list: MutableList<ProductDetails>) {
        activity.runOnUiThread { BuyActivity.showPurchaseOptions(activity, list) }
    }
}

package buyactions

import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.sollaren.autoclicker.buy.BuyActivity

private fun BuyActivity.launchBillingFlow(params: List<BillingFlowParams.ProductDetailsParams>) {
    billingProcessorProvider.billingClient.launchBillingFlow(
        this, BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build()
    )
}

class OneTimePaymentClickListener(
    private val activity: BuyActivity,
    private val params: List<BillingFlowParams.ProductDetailsParams>
) : View.OnClickListener {
    override fun onClick(view: View) = activity.launchBillingFlow(params)
}

class MonthPaymentClickListener(
    private val activity: BuyActivity,
    private val params: List<BillingFlowParams.ProductDetailsParams>
) : View.OnClickListener {
    override fun onClick(view: View) = activity.launchBillingFlow(params)
}

/** Builds the year subscription's flow params from its details, with the first offer's token. */
class YearPaymentClickListener(private val activity: BuyActivity, private val details: ProductDetails) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let { builder.setOfferToken(it) }
        activity.launchBillingFlow(listOf(builder.build()))
    }
}

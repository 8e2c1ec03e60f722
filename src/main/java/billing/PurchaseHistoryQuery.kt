package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** Asks the app's billing client for the user's subscription purchases; a failed answer is an error. */
class PurchaseHistoryQuery(private val provider: BillingProcessorProvider) : SingleOnSubscribe<List<Purchase>> {
    override fun subscribe(emitter: SingleEmitter<List<Purchase>>) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        provider.billingClient.queryPurchasesAsync(params) { r, list ->
            if (r.responseCode == BillingClient.BillingResponseCode.OK) emitter.onSuccess(list)
            else emitter.onError(IllegalStateException("billing response ${r.responseCode}: ${r.debugMessage}"))
        }
    }
}

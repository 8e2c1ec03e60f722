package billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Holds the app's Play Billing client and publishes the user's purchases of "pro",
 * "month_subscription" and "year_subscription".
 */
class BillingProcessorProvider(context: Context) : PurchasesUpdatedListener {
    @JvmField
    val purchases: Subject<List<Purchase>> = BehaviorSubject.create()

    @JvmField
    var pendingPurchase = false

    @JvmField
    var isPro = false

    @JvmField
    val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** The splash screen starts the connection through it: addListener = startConnection. */
    @JvmField
    val initializer = Initializer()

    inner class Initializer {
        fun addListener(callback: BillingClientStateListener) = billingClient.startConnection(callback)
    }

    private var owned: List<Purchase> = emptyList()

    /** Adds purchases answered by the store (a query or an update) to the ones known. */
    fun publish(list: List<Purchase>) {
        owned = (owned + list).distinctBy { it.purchaseToken }
        isPro = owned.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        pendingPurchase = owned.any { it.purchaseState == Purchase.PurchaseState.PENDING }
        purchases.onNext(owned)
    }

    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) publish(list)
    }
}

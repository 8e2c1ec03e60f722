package billing;

import com.android.billingclient.api.BillingClient;

import suspend.AdRequest;

/**
 * Suspend frame for purchaseStatus. It keeps the client and the product id across suspensions.
 */
public final class PurchaseStatusContinuation extends AdRequest {
    public BillingClient billingClient;
    public String productId;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public PurchaseStatusContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags re-entry; both arguments are null on resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.purchaseStatus(null, null, this);
    }
}

package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import suspend.AdRequest;

/**
 * Suspend frame for queryProductDetails. It keeps the client and the query params across
 * suspensions.
 */
public final class ProductDetailsContinuation extends AdRequest {
    public BillingClient billingClient;
    public QueryProductDetailsParams params;
    public int intSlot0;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public ProductDetailsContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags re-entry; the lower bits keep the state label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.queryProductDetails(null, null, this);
    }
}

package billing;

import suspend.AdRequest;

/**
 * Suspend frame for retryPurchase. Only the result and the label survive between suspensions.
 */
public final class PurchaseRetryContinuation extends AdRequest {
    public Object result;
    public int label;
    public final BillingRepository repository;

    public PurchaseRetryContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resumption both arguments are passed as null.
        return this.repository.retryPurchase(null, null, this);
    }
}

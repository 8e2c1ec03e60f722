package billing;

import suspend.AdRequest;

/**
 * Suspend frame for lookupProduct. It keeps the product id across suspensions.
 */
public final class ProductLookupContinuation extends AdRequest {
    public String productId;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public ProductLookupContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks a resumption; the repository is passed as the first argument.
        return BillingRepository.lookupProduct(this.repository, null, this);
    }
}

package billing;

import queries.QueryParams;

import suspend.AdRequest;

/**
 * Suspend frame for queryProductById. It keeps the product id and the query params across
 * suspensions.
 */
public final class ProductIdContinuation extends AdRequest {
    public String productId;
    public QueryParams queryParams;
    public int intSlot0;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public ProductIdContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags re-entry. The id argument is passed as null on resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.queryProductById(null, this);
    }
}

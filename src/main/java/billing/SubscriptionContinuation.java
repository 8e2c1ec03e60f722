package billing;

import suspend.AdRequest;

/**
 * Suspend frame for subscription. It keeps the product id and the base plan id.
 */
public final class SubscriptionContinuation extends AdRequest {
    public String productId;
    public String basePlanId;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public SubscriptionContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.subscription(null, null, null, this);
    }
}

package billing;

import suspend.AdRequest;

/**
 * Suspend frame for loadState. Only the result and the label are kept.
 */
public final class LoadStateContinuation extends AdRequest {
    public Object result;
    public int label;
    public final BillingRepository repository;

    public LoadStateContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption of the frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadState(this);
    }
}

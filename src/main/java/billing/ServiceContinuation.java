package billing;

import suspend.AdRequest;

/**
 * Suspend frame for BillingConnection.connect. Only the result and the label are kept.
 */
public final class ServiceContinuation extends AdRequest {
    public Object result;
    public int label;
    public final BillingConnection connection;

    public ServiceContinuation(BillingConnection billingConnection, AdRequest adRequest) {
        super(adRequest);
        this.connection = billingConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.connection.connect(this);
    }
}

package billing;

import com.android.billingclient.api.BillingClient;

import suspend.AdRequest;

/**
 * Suspend frame for connectClient. The client and two int slots are kept across suspensions.
 */
public final class ConnectClientContinuation extends AdRequest {
    public BillingClient billingClient;
    public int intSlot0;
    public int intSlot1;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public ConnectClientContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags re-entry for connectClient; the lower bits keep the label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.connectClient(this);
    }
}

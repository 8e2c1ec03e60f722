package billing;

import com.android.billingclient.api.BillingClient;

import java.util.Iterator;

import suspend.AdRequest;

/**
 * Suspend frame for acknowledgePurchases. It keeps the client, the purchases and their iterator,
 * so the loop resumes at the same purchase.
 */
public final class AcknowledgePurchasesContinuation extends AdRequest {
    public BillingClient billingClient;
    public Iterable purchases;
    public Iterator iterator;
    public int intSlot0;
    public int intSlot1;
    public int intSlot2;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public AcknowledgePurchasesContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption of this frame; the lower bits hold the label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.acknowledgePurchases(this);
    }
}

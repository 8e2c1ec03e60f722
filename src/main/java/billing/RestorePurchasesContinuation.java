package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import suspend.AdRequest;

/**
 * Suspend frame for restorePurchases. It keeps the purchase list, the client, the source and
 * destination collections, the iterator and the current purchase, so the loop resumes mid-way.
 */
public final class RestorePurchasesContinuation extends AdRequest {
    public List purchaseList;
    public BillingClient billingClient;
    public Iterable purchases;
    public Collection collected;
    public Iterator iterator;
    public Purchase purchase;
    public Collection destination;
    public int intSlot0;
    public int intSlot1;
    public int intSlot2;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public RestorePurchasesContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The static call takes the repository as its first argument. The sign bit above marks the
        // resumption.
        return BillingRepository.restorePurchases(this.repository, null, this);
    }
}

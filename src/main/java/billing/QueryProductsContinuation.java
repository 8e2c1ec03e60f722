package billing;

import com.android.billingclient.api.BillingClient;

import java.util.Iterator;
import java.util.List;

import suspend.AdRequest;

/**
 * Suspend frame for queryProducts. It keeps the product list, the entries, the iterator and the
 * current entry, so iteration resumes in place.
 */
public final class QueryProductsContinuation extends AdRequest {
    public BillingClient billingClient;
    public List products;
    public Iterable entries;
    public Iterator iterator;
    public ProductEntry entry;
    public int intSlot0;
    public int intSlot1;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public QueryProductsContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; the label stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.repository.queryProducts(null, null, this);
    }
}

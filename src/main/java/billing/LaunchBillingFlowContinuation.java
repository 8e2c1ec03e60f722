package billing;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;

import suspend.AdRequest;

/**
 * Suspend frame for launchBillingFlow. It keeps the activity, the product and its details across
 * suspensions.
 */
public final class LaunchBillingFlowContinuation extends AdRequest {
    public Activity activity;
    public BillingProduct product;
    public ProductDetails productDetails;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public LaunchBillingFlowContinuation(BillingRepository billingRepository, AdRequest adRequest) {
        super(adRequest);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The static call passes the repository first, with null arguments on resumption.
        return BillingRepository.launchBillingFlow(this.repository, null, null, this);
    }
}

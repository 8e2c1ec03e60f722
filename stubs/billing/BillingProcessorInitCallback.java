// Stands in for the app's Play Billing connection listener (com.android.billingclient, not served).
package billing;

public class BillingProcessorInitCallback {
    public final BillingProcessorProvider provider;

    public BillingProcessorInitCallback(BillingProcessorProvider provider) {
        this.provider = provider;
    }
}

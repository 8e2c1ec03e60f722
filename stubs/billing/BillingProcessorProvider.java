// Stands in for the app's wrapper of Google Play Billing (com.android.billingclient, not served):
// a plain stand-in; the billing service never connects, so no listener is called and nothing is bought.
package billing;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessorProvider {
    public final Initializer initializer = new Initializer();
    public boolean isPro = false;
    public boolean pendingPurchase = false;

    public static class Initializer {
        public final List<BillingProcessorInitCallback> listeners = new ArrayList<>();

        public void addListener(BillingProcessorInitCallback listener) {
            listeners.add(listener);
        }
    }
}

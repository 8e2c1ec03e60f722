package billing;

public abstract class BillingKey {
    /**
     * Each subclass supplies its own product id string.
     */
    public abstract String productId();
}

package app.billing;

/**
 * Holds the product id that OfferingsHandler finds for a screen's purchase.
 */
public final class PurchaseState {
    public String qonversionId;
}

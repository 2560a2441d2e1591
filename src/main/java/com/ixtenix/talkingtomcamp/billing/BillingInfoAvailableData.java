package com.ixtenix.talkingtomcamp.billing;

/**
 * A product's details from the billing service.
 */
public class BillingInfoAvailableData {

    private final String productID;
    private final String title;
    private final String description;
    private final String price;
    private final String currencyCode;
    public String priceMicros;

    public BillingInfoAvailableData(String productID, String title, String description, String price,
                                    String currencyCode, String priceMicros) {
        this.productID = productID;
        this.title = title;
        this.description = description;
        this.price = price;
        this.currencyCode = currencyCode;
        this.priceMicros = priceMicros;
    }

    public String getProductID() {
        return productID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}

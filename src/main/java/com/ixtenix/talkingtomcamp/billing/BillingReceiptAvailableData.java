package com.ixtenix.talkingtomcamp.billing;

/**
 * A purchase's receipt from the billing service; status, signature and JSON may be missing.
 */
public class BillingReceiptAvailableData {

    private final String transactionID;
    private final String productId;
    private final String date;
    private final String purchaseToken;
    public String purchaseStatus;
    public String signature;
    public String jSON;

    public BillingReceiptAvailableData(String transactionID, String productId, String date, String purchaseToken,
                                       String purchaseStatus, String signature, String jSON) {
        this.transactionID = transactionID;
        this.productId = productId;
        this.date = date;
        this.purchaseToken = purchaseToken;
        this.purchaseStatus = purchaseStatus;
        this.signature = signature;
        this.jSON = jSON;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getProductId() {
        return productId;
    }

    public String getDate() {
        return date;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getSignature() {
        return signature;
    }

    public String getjSON() {
        return jSON;
    }
}

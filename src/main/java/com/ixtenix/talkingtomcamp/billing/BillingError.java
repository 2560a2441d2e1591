package com.ixtenix.talkingtomcamp.billing;

/**
 * Billing errors the game is told of, with the code it receives.
 */
public enum BillingError {
    BILLING_ERROR_PURCHASE_CANCELED(1);

    public final int code;

    BillingError(int code) {
        this.code = code;
    }
}

package com.lcao.validation;

/**
 * Stand-in for the purchase validation of m4399 packages: it always refuses.
 */
public class LcaoCheckout {

    public static boolean a() {
        return false;
    }
}

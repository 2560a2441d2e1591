package com.ixtenix.talkingtomcamp;

import android.app.Activity;

/**
 * The game activity's base; holds the purchase manager the billing glue reads.
 */
public class Main extends Activity {

    public static PurchaseManagerImpl mPurchaseManagerImpl;
}

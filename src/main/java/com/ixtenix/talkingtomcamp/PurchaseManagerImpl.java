package com.ixtenix.talkingtomcamp;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Knows the IAPs the app sells, from the catalogue in res/raw/iap_catalogue.properties.
 */
public class PurchaseManagerImpl {

    private final Properties mCatalogue = new Properties();

    public PurchaseManagerImpl(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.iap_catalogue)) {
            mCatalogue.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("IAP catalogue not readable", e);
        }
    }

    /**
     * The store's product name of an IAP id the app sells, null for any other.
     */
    public String getName(String iapId) {
        return mCatalogue.getProperty(iapId);
    }
}

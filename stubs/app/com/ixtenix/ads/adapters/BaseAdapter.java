package com.ixtenix.ads.adapters;

/**
 * Stand-in for the ad library's provider adapter: a provider known by its back-end id.
 */
public class BaseAdapter {

    private final String mId;

    public BaseAdapter(String id) {
        mId = id;
    }

    public String getAdProviderBEIdentifier() {
        return mId;
    }

    @Override
    public String toString() {
        return mId;
    }
}

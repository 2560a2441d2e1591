package com.ixtenix.ads.interfaces;

import com.ixtenix.ads.adapters.BaseAdapter;

/**
 * Stand-in for the ad library's description of an ad: its kind and the provider that filled it.
 */
public class O7AdInfo {

    private final O7AdType mAdType;
    private final BaseAdapter mAdapter;

    public O7AdInfo(O7AdType adType, BaseAdapter adapter) {
        mAdType = adType;
        mAdapter = adapter;
    }

    public O7AdType getAdType() {
        return mAdType;
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }
}

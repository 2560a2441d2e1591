package com.ixtenix.ads.models;

/**
 * Stand-in for the ad library's grid payload: the part that says whether the legacy ad providers
 * grid is forced.
 */
public class GridLegacyCheckPayload {

    public Ad ad = new Ad();

    public static class Ad {
        public boolean legacyAdProvidersGridForced;
    }
}

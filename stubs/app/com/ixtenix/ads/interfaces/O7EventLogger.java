package com.ixtenix.ads.interfaces;

/**
 * Stand-in for the framework's event logger handed to the ad library; it has no BigQuery tracker.
 */
public class O7EventLogger {

    public Object getBQTracker() {
        return null;
    }
}

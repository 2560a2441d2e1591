package com.quanorix;

/**
 * Told by TrackSdkBridge whether the SDK jar could be loaded.
 */
public interface LoadCallback {

    void loadSuccess();

    void loadFail();
}

package com.quanorix;

/**
 * Set by the game to hear whether the tracking SDK has loaded.
 */
public interface LoaderListener {

    void onLoadSuccess();

    void onLoadFail();
}

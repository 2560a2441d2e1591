package com.quanorix;

/**
 * Holds the key of the code's own string cipher.
 */
public class KeyHolder {

    private final String mKey;

    public KeyHolder(String key) {
        mKey = key;
    }
}

/*
 * Abstract base for requests identified by a string key, which serves both as getKey() and as
 * toString().
 */
package com.dianping.dataservice;

/**
 * @hide
 */
public abstract class RequestBase implements Request2 {

    private String key;

    public RequestBase(String key) {
        // The key is stored as given and never changed, because getKey() is final.
        this.key = key;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}

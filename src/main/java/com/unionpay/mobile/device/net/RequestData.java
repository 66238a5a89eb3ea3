/*
 * Holds one request's name, parameter map and optional body bytes. The body starts null and is
 * filled later through setData, and the version is fixed at 1 with no setter.
 */
package com.unionpay.mobile.device.net;

import java.util.HashMap;

/**
 * 封装网络请求参数。
 */
public final class RequestData {

    private String name;
    private HashMap params;
    private byte[] data;
    private int version = 1;

    public RequestData(String name, HashMap params) {
        this.name = name;
        this.params = params;
        this.data = null;
    }

    public final int getVersion() {
        return version;
    }

    /**
     * A null argument is ignored, so a body that has been set can be replaced but never cleared
     * back to null.
     */
    public final void setData(byte[] data) {
        if (data != null) {
            this.data = data;
        }
    }

    public final String getName() {
        return name;
    }

    public final HashMap getParams() {
        return params;
    }

    public final byte[] getData() {
        return this.data;
    }
}

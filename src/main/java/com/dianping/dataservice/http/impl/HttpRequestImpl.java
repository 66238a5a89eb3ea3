/*
 * Request info holding an integer type and a header list next to the key and object kept by
 * KeyValueBase.
 */
package com.dianping.dataservice.http.impl;

import com.dianping.dataservice.http.HttpRequestInfo;
import com.dianping.dataservice.impl.KeyValueBase;

import java.util.List;

/**
 * @hide
 */
public class HttpRequestImpl extends KeyValueBase implements HttpRequestInfo {

    protected int type;
    private List<com.dianping.apache.http.a> headers;

    /**
     * The headers list is stored by reference, so later changes the caller makes to it show
     * through getHeaders().
     */
    public HttpRequestImpl(int type, Object key, List<com.dianping.apache.http.a> headers, Object obj) {
        super(key, obj);
        // type is protected, so subclasses may change it even though getType() is final.
        this.type = type;
        this.headers = headers;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final List<com.dianping.apache.http.a> getHeaders() {
        return headers;
    }
}

package com.dianping.dataservice.http;

import com.dianping.dataservice.Response2;

import java.util.List;

/**
 * What came back for an HTTP request: its kind and headers.
 */
public interface HttpRequestInfo extends Response2 {

    int getType();

    List<com.dianping.apache.http.a> getHeaders();
}

/*
 * HTTP form of Request2 that exposes a URL, a replaceable header list and a timeout.
 */
package com.dianping.dataservice.http;

import com.dianping.dataservice.Request2;

import java.util.List;

/**
 * @hide
 */
public interface HttpRequest2 extends Request2 {
	String getUrl();
	
	void setHeaders(List<com.dianping.apache.http.a> headers);
	List<com.dianping.apache.http.a> getHeaders();

	long getTimeout();
}

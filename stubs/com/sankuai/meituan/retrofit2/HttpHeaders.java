// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): header list helpers.
package com.sankuai.meituan.retrofit2;

import java.util.List;

public final class HttpHeaders {

    private HttpHeaders() {
    }

    /** The first value of the named header (case-insensitive), or null. */
    public static String getValueFromHeaders(String name, List<Header> headers) {
        if (name == null || headers == null) {
            return null;
        }
        for (Header header : headers) {
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }
}

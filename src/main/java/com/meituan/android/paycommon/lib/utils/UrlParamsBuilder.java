package com.meituan.android.paycommon.lib.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** The statistics of an address: the address and its query parameters. */
public final class UrlParamsBuilder {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> build() {
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        params.put("url", url);
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }
}

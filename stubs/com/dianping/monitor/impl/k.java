// Stand-in for the maker's monitoring library (not served): a metric report, named as its callers
// name it. Tags and values are gathered by the a(...) calls and a() sends the report, which here
// means it is kept with the reports sent before.
package com.dianping.monitor.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class k {

    private static final List<k> SENT = Collections.synchronizedList(new ArrayList<k>());

    public final int appId;
    public final String token;
    public final Map<String, String> tags = new LinkedHashMap<>();
    public final Map<String, List<Float>> values = new HashMap<>();

    public k(int appId, Context context) {
        this(context, appId, null);
    }

    public k(Context context, int appId, String token) {
        this.appId = appId;
        this.token = token;
    }

    /** Adds a tag. */
    public k a(String key, String value) {
        tags.put(key, value);
        return this;
    }

    /** Adds the values of a metric. */
    public k a(String key, List<Float> metricValues) {
        values.put(key, new ArrayList<>(metricValues));
        return this;
    }

    /** Sends the report. */
    public void a() {
        SENT.add(this);
    }

    public static List<k> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}

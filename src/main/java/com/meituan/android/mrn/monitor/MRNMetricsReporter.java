package com.meituan.android.mrn.monitor;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * A performance value of a React Native page, tagged with its bundle and component, reported
 * right away through Babel.
 */
public final class MRNMetricsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Map<String, Object> tags = new HashMap<>();

    public static MRNMetricsReporter obtain() {
        return new MRNMetricsReporter();
    }

    public MRNMetricsReporter withBundleName(String bundleName) {
        return withTag("bundle_name", bundleName);
    }

    public MRNMetricsReporter withComponent(String component) {
        return withTag("component_name", component);
    }

    public MRNMetricsReporter withBundleVersion(String version) {
        return withTag("bundle_version", version);
    }

    public MRNMetricsReporter withTag(String key, Object value) {
        tags.put(key, value);
        return this;
    }

    public void report(String key, long value) {
        Babel.logRT(new Log.Builder(key).tag("mrn").value(value).optional(new HashMap<>(tags)).build());
    }
}

package com.sankuai.xm.matrix;

/**
 * Keys and refresh intervals of the SDK's remote config.
 */
public final class MatrixKeys {
    public static final String keyPrefix = "xm_lvs_config_";
    public static final String keysRequest = "xm_http_host";
    /**
     * A full refresh at most every 12 hours, a refresh of stale keys at most every 30 minutes.
     */
    public static final long fullInterval = 12 * 60 * 60 * 1000L;
    public static final long keysInterval = 30 * 60 * 1000L;
}

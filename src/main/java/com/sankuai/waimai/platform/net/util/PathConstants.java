package com.sankuai.waimai.platform.net.util;

/**
 * The path every API request starts with; service methods name the rest (e.g. "v8/home/...").
 */
public final class PathConstants {

    public static final String basePath = "/api/";
    public static final String PREFIX = basePath;
    public static final String PATH_PREFIX = basePath;
    public static final String SC_API_PATH = basePath;

    private PathConstants() {
    }
}

/*
 * Holds one bundle resource as public fields: a result code, identifying strings, its content
 * stream, a timestamp and headers.
 */
package com.dianping.titans.service;

import java.io.InputStream;
import java.util.Map;

/**
 * Bundle资源信息
 */
public final class BundleResource {
    public int code;
    public String file;
    public String version;
    public String channel;
    public String name;
    public InputStream stream;
    public long timestamp;
    public String md5;
    public Map<String, String> headers;
}

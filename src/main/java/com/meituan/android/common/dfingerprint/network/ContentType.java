package com.meituan.android.common.dfingerprint.network;

/**
 * Content types of uploads.
 */
public enum ContentType {
    application_json("application/json; charset=utf-8"),
    application_octet_stream("application/octet-stream");

    public final String mime;

    ContentType(String mime) {
        this.mime = mime;
    }
}

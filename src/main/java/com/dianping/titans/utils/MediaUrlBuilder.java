package com.dianping.titans.utils;

import android.net.Uri;

import java.io.File;

/**
 * The address a web page shows a local picture by: "knb-media://client?url=" and the file's path,
 * then the parameters added (size and quality the container applies when it serves the file).
 */
public final class MediaUrlBuilder {
    private final Uri.Builder builder;

    public MediaUrlBuilder(File file) {
        builder = new Uri.Builder().scheme("knb-media").authority("client")
                .appendQueryParameter("url", file == null ? "" : file.getAbsolutePath());
    }

    public MediaUrlBuilder param(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }

    public String build() {
        return builder.build().toString();
    }
}

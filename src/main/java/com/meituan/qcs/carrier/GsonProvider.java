/*
 * Shared Gson created lazily on first GsonHolder access, serializing only @Expose fields.
 */
package com.meituan.qcs.carrier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {

    public static final class GsonHolder {

        public static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }
}

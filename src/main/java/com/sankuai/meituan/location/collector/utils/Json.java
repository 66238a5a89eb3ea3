package com.sankuai.meituan.location.collector.utils;

import com.google.gson.Gson;

/**
 * The collector's JSON helpers.
 */
public final class Json {

    private Json() {
    }

    /** Writes an object's fields as JSON. */
    public static final class JsonSerializer {
        private final Gson gson = new Gson();

        public String toJson(Object object) {
            return gson.toJson(object);
        }
    }
}

package com.meituan.snare;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values an entry adds to its crash reports.
 */
public class ExtraData {

    public final Map<String, String> values = new HashMap<>();

    public ExtraData put(String key, String value) {
        values.put(key, value);
        return this;
    }
}

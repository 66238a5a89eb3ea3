/*
 * Reads the first value of a named header from a header map, with fallbacks when it is absent, and
 * parses HTTP date strings.
 */
package com.dianping.starman.util;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class HeaderParser {

    public static long getLongHeader(Map<String, List<String>> headers, String key) {
        if (headers == null) {
            return 0;
        }
        List<String> values = headers.get(key);
        if (values == null || values.isEmpty()) {
            return 0;
        }

        // A non-numeric value such as abc returns 0, the same as a missing header.
        try {
            return Long.valueOf(values.get(0));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getStringHeader(Map<String, List<String>> headers, String key) {
        if (headers == null) {
            return null;
        }
        List<String> values = headers.get(key);
        if (values == null || values.isEmpty()) {
            return null;
        }
        return values.get(0);
    }

    public static long parseTimeMillis(String httpTime) {
        // Uses Date's legacy string parser, which throws IllegalArgumentException on text it
        // cannot read.
        return new Date(httpTime).getTime();
    }
}

package com.sankuai.waimai.foundation.utils.log;

import java.util.Collection;

/**
 * A debug log line put together piece by piece, then printed under a tag.
 */
public class LogMessage {
    private final StringBuilder text;

    public LogMessage(String start) {
        text = new StringBuilder(start == null ? "" : start);
    }

    /**
     * Appends the value; a collection's elements are joined by the separator (", " for null).
     */
    public LogMessage append(Object value, String separator) {
        if (value instanceof Collection) {
            String between = separator == null ? ", " : separator;
            text.append('[');
            boolean first = true;
            for (Object element : (Collection<?>) value) {
                if (!first) {
                    text.append(between);
                }
                append(element, separator);
                first = false;
            }
            text.append(']');
        } else {
            text.append(value);
        }
        return this;
    }

    public void print(String tag) {
        LogUtils2.d(tag, text.toString());
    }

    @Override
    public String toString() {
        return text.toString();
    }
}

// Stand-in for the maker's common utilities (not served): quiet closing of streams.
package com.sankuai.common.utils;

import java.io.Closeable;

public final class IOUtils {

    private IOUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}

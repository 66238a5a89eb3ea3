package com.meituan.android.common.locate.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers for what the locate SDK sends to its servers.
 */
public final class ReporterUtils {

    private ReporterUtils() {
    }

    /** The bytes gzipped; null when they can't be. */
    public static byte[] gz(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(bytes);
        } catch (IOException e) {
            LogUtils.log(e);
            return null;
        }
        return out.toByteArray();
    }
}

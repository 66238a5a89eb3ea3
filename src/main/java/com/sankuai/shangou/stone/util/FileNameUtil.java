package com.sankuai.shangou.stone.util;

/**
 * The name of the file that keeps a thing of this key (a link or a name).
 */
public final class FileNameUtil {

    private FileNameUtil() {
    }

    public static String toFileName(String key) {
        return CacheKeyUtils.generateKey(key);
    }
}

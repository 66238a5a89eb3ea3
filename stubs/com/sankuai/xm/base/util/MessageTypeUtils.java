// Stand-in for the maker's chat SDK (not served): message content type checks.
package com.sankuai.xm.base.util;

public final class MessageTypeUtils {
    /**
     * An image message's type is its file format, such as "gif" or "jpg".
     */
    public static boolean isGif(String type) {
        return "gif".equalsIgnoreCase(type);
    }
}

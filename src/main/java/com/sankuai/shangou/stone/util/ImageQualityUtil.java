package com.sankuai.shangou.stone.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Image quality levels (percent) that the store asks of the image server, and links that carry
 * the wanted width and quality.
 */
public final class ImageQualityUtil {
    private static final int HIGH = 90;
    private static final int NORMAL = 80;
    private static final int LOW = 60;

    public static int getQuality() {
        return NORMAL;
    }

    public static int getDefaultQuality() {
        return NORMAL;
    }

    public static int getImageQuality() {
        return NORMAL;
    }

    public static int getPictureQuality() {
        return HIGH;
    }

    public static int getIconQuality() {
        return LOW;
    }

    /**
     * Adds "@{width}w_{quality}q" to a web image link that has no such suffix; 0 means the default.
     */
    public static String getQualityUrl(Context context, String url, int quality, int width) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("@")) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append('@');
        if (width > 0) {
            builder.append(width).append("w_");
        }
        return builder.append(quality > 0 ? quality : NORMAL).append('q').toString();
    }
}

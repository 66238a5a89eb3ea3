package com.sankuai.waimai.foundation.utils;

/**
 * The image quality asked of the image server: a level from 0 (the server's default) up; the
 * image loader sends it with each request.
 */
public final class ImageQualityUtil {

    public static final int DEFAULT = 0;
    public static final int HIGH = 1;

    private ImageQualityUtil() {
    }

    public static int getQuality() {
        return DEFAULT;
    }

    public static int getQuality(int level) {
        return Math.max(DEFAULT, level);
    }

    public static int quality() {
        return getQuality();
    }

    public static int quality(int level) {
        return getQuality(level);
    }

    public static int getDefaultQuality() {
        return getQuality();
    }

    public static int defaultQuality() {
        return getQuality();
    }

    public static int getImageQuality() {
        return getQuality();
    }

    public static int getImageQuality(int level) {
        return getQuality(level);
    }

    public static int getQualityLevel(int level) {
        return getQuality(level);
    }

    public static int getQualityMode(int level) {
        return getQuality(level);
    }

    public static int getPoiImageQuality() {
        return getQuality();
    }

    public static int getIconQuality() {
        return HIGH;
    }

    public static int iconQuality() {
        return getIconQuality();
    }

    public static int getBrandQuality() {
        return HIGH;
    }

    /** The image URL as asked at the quality level for a width and height in pixels (0: not given). */
    public static String getQualityUrl(android.content.Context context, String url, int level, int width, int height) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
        if (width > 0) {
            builder.appendQueryParameter("w", String.valueOf(width));
        }
        if (height > 0) {
            builder.appendQueryParameter("h", String.valueOf(height));
        }
        if (level > DEFAULT) {
            builder.appendQueryParameter("q", String.valueOf(level));
        }
        return builder.build().toString();
    }

    /** For a width given in pixels or as a dimension resource. */
    public static String getQualityUrl(android.content.Context context, String url, int level, int width) {
        if ((width >>> 24) != 0 && context != null) {
            width = context.getResources().getDimensionPixelSize(width);
        }
        return getQualityUrl(context, url, level, width, 0);
    }

    public static String getQualityUrl(android.content.Context context, String url, int level) {
        return getQualityUrl(context, url, level, 0, 0);
    }
}

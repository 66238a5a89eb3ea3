// Stand-in for the maker's chat SDK (not served): image size hints carried in image urls.
package com.sankuai.xm.base.util;

import android.net.Uri;
import android.text.TextUtils;

public final class ImageUtils {
    /**
     * Image urls carry their size as query parameters, "w" and "h"; 0 when absent.
     */
    private static int getQueryInt(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        try {
            String value = Uri.parse(url).getQueryParameter(key);
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getWidthFromUrl(String url) {
        return getQueryInt(url, "w");
    }

    public static int getHeightFromUrl(String url) {
        return getQueryInt(url, "h");
    }
}

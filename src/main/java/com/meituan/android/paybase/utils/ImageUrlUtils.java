/*
 * Returns a possibly rewritten image URL. Blank input gives null, and URLs off the three image
 * hosts come back unchanged. Host URLs get suffixes appended, chosen by SDK level and device
 * model.
 */
package com.meituan.android.paybase.utils;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class ImageUrlUtils {

    /**
     * 计算图片的url
     */
    public static String normalizeImageUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.getTrimmedLength(url) == 0) {
            return null;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        //只处理图站域名下的图片
        if (!TextUtils.equals(host, "p0.images.example") && !TextUtils.equals(host, "p1.images.example") &&
            !TextUtils.equals(host, "img.images.example")) {
            return url;
        }

        if (url.toLowerCase().contains("")) {
            return url;
        }

        String absoluteUrl = url + "";
        // Below Jelly Bean MR2, and on the Nokia_X model, only the first suffix is added; other
        // devices also get the second.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return absoluteUrl;
        }

        if ("Nokia_X".equals(Build.MODEL)) {
            return absoluteUrl;
        }

        absoluteUrl += "";

        return absoluteUrl;
    }
}

/*
 * Drops the query part of a URL, keeping everything before the first '?'.
 */
package com.sankuai.ehwebview.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能描述：url工具类<br>
 */
public final class UrlUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 切割url中的queryList部分
     *
     * @param url 原串
     * @return 切割后的串
     */
    public static String stripQuery(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "");
        }
        // Both null and empty input give null, not an empty string.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        int indexOfQuery = url.indexOf("?");
        if (indexOfQuery == -1) {//若 url 没有参数
            return url;
        }
        // "path/page?x=1&y=2" gives "path/page", and a string starting with '?' gives an empty
        // string.
        return url.substring(0, indexOfQuery);
    }

}

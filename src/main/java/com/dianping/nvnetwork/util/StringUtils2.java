/*
 * Static string checks for URLs and prefixes that return false on null or empty input instead of
 * throwing. Each method first lets PatchProxy supply the result when a redirect is installed.
 */
package com.dianping.nvnetwork.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringUtils2 {

    public static ChangeQuickRedirect changeRedirect;

    /**
     * 判断网址是否是Https类型
     *
     * @param urlStr 网址
     * @return 若是返回true，反之返回false
     */
    public static boolean isHttpsUrl(String urlStr) {
        if (PatchProxy.isSupport(new Object[]{urlStr}, null, changeRedirect, true, "bc50f9fa057c974950f5d7b7af4f76fc", 6917529027641081856L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{urlStr}, null, changeRedirect, true, "bc50f9fa057c974950f5d7b7af4f76fc");
        }
        return !TextUtils.isEmpty(urlStr) && urlStr.startsWith("https://");
    }

    /**
     * 判断data是否以start开头，忽略大小写
     */
    public static boolean startsWithIgnoreCase(String data, String start) {
        if (PatchProxy.isSupport(new Object[]{data, start}, null, changeRedirect, true, "e9b2974cbf73ad8a49b3634a887e8c08", 6917529027641081856L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{data, start}, null, changeRedirect, true, "e9b2974cbf73ad8a49b3634a887e8c08");
        }
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(start)) {
            return false;
        }
        data = data.length() > start.length() ? data.substring(0, start.length()) : data;
        return data.equalsIgnoreCase(start);
    }
}

/*
 * Adds every common parameter as a query parameter to a URL and returns the rebuilt string, unless
 * changeQuickRedirect takes over the call.
 */
package com.meituan.android.legwork.net.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class UrlUtils {

    public UrlUtils() {

    }

    public static String appendCommonParams(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "cdb0997818b12d1d7a92d3f456e00684", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "cdb0997818b12d1d7a92d3f456e00684");
        }
        // buildUpon keeps the existing query, so a common key already in the URL gets a second
        // value rather than replacing it.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        final Map<String, String> commonParams = CommonParams.getCommonParams();
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            String key = entry.getKey();
            // Entries whose key is null or empty are skipped; values are not checked.
            if (!TextUtils.isEmpty(key)) {
                builder.appendQueryParameter(key, entry.getValue());
            }
        }
        return builder.toString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

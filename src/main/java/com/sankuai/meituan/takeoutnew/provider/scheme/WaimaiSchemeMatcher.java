/*
 * Decides whether a URI belongs to this app's router. It accepts a URI whose scheme and host both
 * equal the constants in WaimaiUriConstants, or the fixed pair "deliveryapp" and
 * "delivery.example".
 */
package com.sankuai.meituan.takeoutnew.provider.scheme;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.interfaces.UriHandler;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

public final class WaimaiSchemeMatcher extends UriHandler {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean canHandle(@Nullable Uri uri) {
        boolean result = true;
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch registered for canHandle answers instead of the checks below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "84d901f4c38248b369d528097aacfc08", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "84d901f4c38248b369d528097aacfc08");
        } else if (uri == null) {
            return false;
        } else {
            // Both scheme and host must match; & evaluates both comparisons but gives the same
            // result as && here.
            boolean equals = TextUtils.equals(uri.getScheme(), WaimaiUriConstants.scheme) & TextUtils.equals(uri.getHost(), WaimaiUriConstants.host);
            // Also accept the app's own fixed scheme and host
            if (!(TextUtils.equals(uri.getScheme(), "deliveryapp") & TextUtils.equals(uri.getHost(), "delivery.example"))) {
                // The result stays true when the fixed pair matches. Otherwise it takes the
                // constant-pair result, so scheme "deliveryapp" with host "other" passes only if
                // the constants match.
                result = equals;
            }
            return result;
        }
    }
}

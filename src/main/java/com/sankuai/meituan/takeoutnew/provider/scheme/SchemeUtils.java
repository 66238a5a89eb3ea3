package com.sankuai.meituan.takeoutnew.provider.scheme;

import android.net.Uri;

/**
 * Rules of the app's links.
 */
public final class SchemeUtils {

    /** The query parameter of a link that may only be opened by a logged-in user ("1" or "true"). */
    public static final String PARAM_NEED_LOGIN = "need_login";

    private SchemeUtils() {
    }

    public static boolean requiresLogin(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return false;
        }
        String value = uri.getQueryParameter(PARAM_NEED_LOGIN);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}

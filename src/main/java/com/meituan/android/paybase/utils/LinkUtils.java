package com.meituan.android.paybase.utils;

import android.content.Context;

/** Opens a link that the server hands a page: a web address or an app scheme. */
public final class LinkUtils {

    private LinkUtils() {
    }

    public static void openLink(Context context, String link) {
        UriUtils.openUrl(context, link, false);
    }
}

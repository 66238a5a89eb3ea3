// Stand-in for the maker's app update library (com.meituan.android.uptodate), written from its callers.
// DownloadUtils: where the downloaded package of the new version is kept.
package com.meituan.android.uptodate.util;

import android.content.Context;

import java.io.File;

public final class DownloadUtils {

    private DownloadUtils() {
    }

    public static String getApkPath(Context context) {
        return new File(new File(context.getFilesDir(), "update"), "update.apk").getPath();
    }
}

// Stand-in for the maker's chat SDK (not served): file path helpers.
package com.sankuai.xm.base.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class FileUtils {
    public static String concatPath(String dir, String name) {
        if (TextUtils.isEmpty(dir)) {
            return name;
        }
        return dir.endsWith(File.separator) ? dir + name : dir + File.separator + name;
    }

    /**
     * The last path segment of a url or path, without its query.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            path = url;
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}

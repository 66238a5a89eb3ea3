// Stand-in for the maker's chat SDK (not served): MIME type checks for picked media.
package com.sankuai.xm.base.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public final class MimeTypeUtils {
    /**
     * The extension's MIME type, or "" when the uri has none.
     */
    private static String getMimeType(Uri uri) {
        if (uri == null) {
            return "";
        }
        String name = FileUtils.getFileName(uri.toString());
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? "" : type;
    }

    public static boolean isGif(Uri uri) {
        return "image/gif".equals(getMimeType(uri));
    }

    /**
     * supportedTypes lists MIME types separated by ';' (for example "image/png;image/gif"); a
     * trailing '*' matches any subtype.
     */
    public static boolean isSupportedType(String supportedTypes, Uri uri) {
        String type = getMimeType(uri);
        if (TextUtils.isEmpty(supportedTypes) || TextUtils.isEmpty(type)) {
            return false;
        }
        for (String supported : supportedTypes.split(";")) {
            supported = supported.trim();
            if (supported.equalsIgnoreCase(type) || supported.endsWith("/*") && type.startsWith(supported.substring(0, supported.length() - 1))) {
                return true;
            }
        }
        return false;
    }
}

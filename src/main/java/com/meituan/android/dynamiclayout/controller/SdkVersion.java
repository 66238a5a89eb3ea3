/*
 * Holds the SDK version string, computed once in the static initializer by keeping only the first
 * two dot-separated parts of a fixed version, unless a patch supplies the value instead.
 */
package com.meituan.android.dynamiclayout.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SdkVersion {
    public static final String version;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Keeps the version up to and including its first dot plus the following part, e.g. "2.0"
        Object[] objArr = {"2.0.1.7"};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6b7d40928ca28ff334d9c4d7572885d3", 6917529027641081856L)) {
            version = (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6b7d40928ca28ff334d9c4d7572885d3");
        } else {
            String str = "2.0.1.7";
            int length = str.length();
            StringBuilder sb = new StringBuilder();
            boolean seenDot = false;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                char charAt = str.charAt(i);
                if (charAt != '.') {
                    sb.append(charAt);
                } else if (!seenDot) {
                    sb.append(charAt);
                    seenDot = true;
                } else {
                    break;
                }
                i++;
            }
            version = sb.toString();
        }
    }
}

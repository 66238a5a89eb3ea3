// Stand-in for the React Native container's link reader: the bundle a page link names
// (mrn_biz and mrn_entry give rn_<biz>_<entry>).
package com.meituan.android.mrn.router;

import android.net.Uri;
import android.text.TextUtils;

public class UriRouter {

    public final String bizName;
    public final String entryName;
    public final String bundleName;

    public UriRouter(Uri uri) {
        bizName = uri != null && uri.isHierarchical() ? uri.getQueryParameter("mrn_biz") : null;
        entryName = uri != null && uri.isHierarchical() ? uri.getQueryParameter("mrn_entry") : null;
        bundleName = isValid() ? "rn_" + bizName + "_" + entryName : null;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(bizName) && !TextUtils.isEmpty(entryName);
    }
}

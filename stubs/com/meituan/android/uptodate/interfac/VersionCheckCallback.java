// Stand-in for the maker's app update library (com.meituan.android.uptodate), written from its callers.
// VersionCheckCallback: told the server's answer, or null when the check failed.
package com.meituan.android.uptodate.interfac;

import com.meituan.android.uptodate.model.VersionInfo;

public interface VersionCheckCallback {
    void onResult(VersionInfo versionInfo);
}

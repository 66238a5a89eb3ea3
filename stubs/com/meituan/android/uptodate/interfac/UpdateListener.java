// Stand-in for the maker's app update library (com.meituan.android.uptodate), written from its callers.
// UpdateListener: told each state of an update (UpdateManager's STATE_ constants), the download's
// progress, and asked to check the signature before a download is offered for install.
package com.meituan.android.uptodate.interfac;

import com.meituan.android.uptodate.model.VersionInfo;

public interface UpdateListener {
    void onStateChanged(int status, VersionInfo versionInfo, Exception exc);

    boolean verifySignature();

    void onProgress(long downloaded, long total);
}

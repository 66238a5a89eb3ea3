// Stand-in for the maker's app update library (com.meituan.android.uptodate), written from its callers.
// VersionInfo: the update server's answer about the newest version (its JSON fields by these names).
package com.meituan.android.uptodate.model;

public class VersionInfo {
    public boolean isUpdated;
    public int currentVersion;
    public String appurl;
    public String appHttpsUrl;
    public String changeLog;
    public int forceupdate;
}

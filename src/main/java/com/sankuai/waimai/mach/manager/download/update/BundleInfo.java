package com.sankuai.waimai.mach.manager.download.update;

/**
 * One template bundle as the update check lists it.
 */
public final class BundleInfo {
    private String mach_id;
    private String name;
    private String bundle_version;
    private String version;
    private String url;

    public String getMachId() {
        return mach_id;
    }

    public String getName() {
        return name;
    }

    public String getBundleVersion() {
        return bundle_version;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}

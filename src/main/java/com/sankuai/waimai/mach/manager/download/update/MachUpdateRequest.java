package com.sankuai.waimai.mach.manager.download.update;

import java.util.List;

/**
 * Body of the template update check.
 */
public final class MachUpdateRequest {
    public String app;
    public String app_version;
    public String channel;
    public String platform;
    public String mach_version;
    public String uuid;
    public List<BundleInfo> bundles;
}

package com.sankuai.waimai.mach.manager.checkupdate;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;

import java.util.List;

/**
 * The inputs of one template update check. It checks against the test environment when the
 * console (the test-host redirect) is on.
 */
public final class MachUpdateChecker {
    public static ChangeQuickRedirect patchRedirect;
    public String appVersion;
    public String channel;
    public String app;
    public String platform;
    public String uuid;
    public String machVersion;
    public boolean debugMode;
    public boolean consoleEnabled;
    public boolean testEnvironment;
    public List<BundleInfo> bundles;

    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public String appVersion;
        public String channel;
        public String app;
        public String platform;
        public String uuid;
        public String machVersion;
        public boolean debugMode;
        public boolean consoleEnabled;
        public List<BundleInfo> bundles;
    }

    /**
     * The last argument is never read.
     */
    public MachUpdateChecker(String appVersion, String channel, String app, String platform, String uuid, String machVersion, boolean debugMode, boolean consoleEnabled, List<BundleInfo> bundles, MachUpdateChecker$1 ignored) {
        this.appVersion = appVersion;
        this.channel = channel;
        this.app = app;
        this.platform = platform;
        this.uuid = uuid;
        this.machVersion = machVersion;
        this.debugMode = debugMode;
        this.consoleEnabled = consoleEnabled;
        this.testEnvironment = consoleEnabled;
        this.bundles = bundles;
    }
}

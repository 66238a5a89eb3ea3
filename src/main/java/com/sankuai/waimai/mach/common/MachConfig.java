/*
 * Carries bundle, download, display, app, device and user settings for a Mach render as public
 * fields. A config is filled by copying each of the Builder's fields at construction time. Later
 * edits to the Builder therefore do not affect a config that was already built. The config's
 * fields stay public and non-final, so they can still be reassigned afterward.
 */
package com.sankuai.waimai.mach.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MachConfig {

    public static ChangeQuickRedirect patchRedirect;
    public String bundleId;
    public String bundleVersion;
    public boolean cacheable;
    public String description;
    public String extra;
    public String hash;
    public int height;
    public String md5;
    public String name;
    public int priority;
    public String source;
    public String template;
    public String title;
    public String type;
    public String url;
    public String version;
    public int width;
    public String path;
    public String app;
    public String host;
    public String appVersion;
    public String channel;
    public int sdkVersion;
    public int versionCode;
    public String platform;
    public String deviceId;
    public String machVersion;
    public String uuid;
    public String userId;
    public String userName;
    public int screenWidth;
    public int screenHeight;
    public boolean debugMode;

    /**
     * Mutable staging object for MachConfig. The fields extra, template and type are
     * package-private, so only code in this package can set them; the rest are public. Unset ints
     * stay 0, booleans false and strings null, and those defaults pass straight into the config.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public String bundleId;
        public String bundleVersion;
        public boolean cacheable;
        public String description;
        String extra;
        public String hash;
        public int height;
        public String md5;
        public String name;
        public int priority;
        public String source;
        String template;
        public String title;
        String type;
        public String url;
        public String version;
        public int width;
        public String path;
        public String app;
        public String host;
        public String appVersion;
        public String channel;
        public int sdkVersion;
        public int versionCode;
        public String platform;
        public String deviceId;
        public String machVersion;
        public String uuid;
        public String userId;
        public String userName;
        public int screenWidth;
        public int screenHeight;
        public boolean debugMode;
    }

    /**
     * Private, so code outside the class reaches it through the two-argument constructor. A null
     * builder throws NullPointerException at the first field read, unless the PatchProxy branch
     * returns first.
     */
    private MachConfig(Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a registered redirect, the whole copy below is skipped and every
        // field keeps its default.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9bf57f9947314a0a38d7b9cf3230cee", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9bf57f9947314a0a38d7b9cf3230cee");
            return;
        }
        // Each assignment is independent, so their order does not matter. A field added to both
        // classes must also be copied here, or it stays at its default in every built config.
        this.bundleId = builder.bundleId;
        this.bundleVersion = builder.bundleVersion;
        this.url = builder.url;
        this.md5 = builder.md5;
        this.path = builder.path;
        this.hash = builder.hash;
        this.name = builder.name;
        this.type = builder.type;
        this.extra = builder.extra;
        this.title = builder.title;
        this.description = builder.description;
        this.width = builder.width;
        this.height = builder.height;
        this.cacheable = builder.cacheable;
        this.template = builder.template;
        this.source = builder.source;
        this.priority = builder.priority;
        this.version = builder.version;
        this.app = builder.app;
        this.host = builder.host;
        this.appVersion = builder.appVersion;
        this.channel = builder.channel;
        this.sdkVersion = builder.sdkVersion;
        this.versionCode = builder.versionCode;
        this.platform = builder.platform;
        this.deviceId = builder.deviceId;
        this.machVersion = builder.machVersion;
        this.uuid = builder.uuid;
        this.userId = builder.userId;
        this.userName = builder.userName;
        this.screenWidth = builder.screenWidth;
        this.screenHeight = builder.screenHeight;
        this.debugMode = builder.debugMode;
    }

    /**
     * The last argument is never read.
     */
    public MachConfig(Builder builder, Object ignored) {
        this(builder);
    }
}

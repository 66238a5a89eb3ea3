/*
 * Carries the parameters of a bundle update: a name, version, download URL, checksum, save path
 * and machId, two flags, and a list of BundleInfo. All of these fields are public and mutable. The
 * private constructor only assigns them. The public constructor takes an extra UpdateParams$1
 * argument and forwards everything else to the private one.
 */
package com.sankuai.waimai.mach.manager.checkupdate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;

import java.util.List;

public final class UpdateParams {
    public static ChangeQuickRedirect changeRedirect;
    public String bundleName;
    public String bundleVersion;
    public String downloadUrl;
    public String checksum;
    public String savePath;
    public String machId;
    public boolean forceUpdate;
    public boolean autoUpdate;
    public List<BundleInfo> bundleList;

    /**
     * Builder declares the same nine fields as UpdateParams, so adding a field means changing both
     * classes and both constructors.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeRedirect;
        public String bundleName;
        public String bundleVersion;
        public String downloadUrl;
        public String checksum;
        public String savePath;
        public String machId;
        public boolean forceUpdate;
        public boolean autoUpdate;
        public List<BundleInfo> bundleList;

    }

    private UpdateParams(String bundleName, String bundleVersion, String downloadUrl, String checksum, String savePath, String machId, boolean forceUpdate, boolean autoUpdate, List<BundleInfo> bundleList) {
        // The two booleans are boxed as Byte 1 or 0 for the patch argument array; for example,
        // forceUpdate true and autoUpdate false become 1 and 0.
        Object[] objArr = {bundleName, bundleVersion, downloadUrl, checksum, savePath, machId, Byte.valueOf(forceUpdate ? (byte) 1 : (byte) 0), Byte.valueOf(autoUpdate ? (byte) 1 : (byte) 0), bundleList};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db70907e22926afdec4716e7226f4986", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db70907e22926afdec4716e7226f4986");
            // On the patched path no field is assigned, so the strings and list stay null and both
            // flags stay false.
            return;
        }
        this.bundleName = bundleName;
        this.bundleVersion = bundleVersion;
        this.downloadUrl = downloadUrl;
        this.checksum = checksum;
        this.savePath = savePath;
        this.machId = machId;
        this.forceUpdate = forceUpdate;
        this.autoUpdate = autoUpdate;
        this.bundleList = bundleList;
    }

    /**
     * The trailing UpdateParams$1 argument is never read, so any value, including null, gives the
     * same result.
     */
    public UpdateParams(String bundleName, String bundleVersion, String downloadUrl, String checksum, String savePath, String machId, boolean forceUpdate, boolean autoUpdate, List list, UpdateParams$1 ignored) {
        this(bundleName, bundleVersion, downloadUrl, checksum, savePath, machId, forceUpdate, autoUpdate, list);
    }
}

package com.sankuai.waimai.mach.manager;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.utils.MachUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Names and unpacking of template bundles: a bundle version lives in the folder name@version.
 */
public final class BundleHelper {

    /**
     * The bundle version where the update check gives one, else the plain version.
     */
    public static String getVersion(BundleInfo bundleInfo) {
        if (bundleInfo == null) {
            return null;
        }
        return TextUtils.isEmpty(bundleInfo.getBundleVersion()) ? bundleInfo.getVersion() : bundleInfo.getBundleVersion();
    }

    public static String getBundleVersion(BundleInfo bundleInfo) {
        return getVersion(bundleInfo);
    }

    public static String getVersionDirName(BundleInfo bundleInfo) {
        return bundleInfo.getName() + "@" + getVersion(bundleInfo);
    }

    /**
     * Unpacks the zip asset fileName into destDir; entries that would leave destDir are skipped.
     */
    public static void unzipAsset(AssetManager assets, String fileName, String destDir) throws IOException {
        File dest = new File(destDir);
        MachUtils.prepareDirectory(dest);
        String root = dest.getCanonicalPath() + File.separator;
        InputStream in = assets.open(fileName);
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        fos.write(buffer, 0, n);
                    }
                } finally {
                    fos.close();
                }
            }
        } finally {
            MachUtils.closeQuietly(zip, in);
        }
    }
}

package com.meituan.android.mrn.update;

import java.io.File;
import java.util.Map;

/**
 * Describes one bundle on disk: a temp file used while it downloads or updates, and the final file
 * used once it is ready. matchesVersion compares it against a bundle name and a server version.
 */
public interface BundleInfo2 {
    /**
     * @return The moduleName or bundleName of this bundle.
     */
    String getBundleName();

    /**
     * @return The local temp file on disk for download/update.
     */
    File getTempFile();

    /**
     * @return The local final bundle file on disk.
     */
    File getBundleFile();

    /**
     * @return The version of the bundle.
     */
    String getVersion();

    /**
     * @return The headers of the bundle.
     */
    Map<String, String> getHeaders();

    /**
     * @return True if bundle is ready to use.
     */
    boolean isReady();

    /**
     * @return True if the bundle is compressed.
     */
    boolean isCompressed();

    /**
     * Checks the bundle against the given name and version.
     *
     * @param bundleName mrnName of bundle
     * @param version server version of bundle
     */
    boolean matchesVersion(String bundleName, String version);
}

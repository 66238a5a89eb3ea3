package com.meituan.android.mrn.update;

import java.io.File;

/**
 * Receives the results of bundle downloads and updates.
 */
public interface BundleUpdateListener {

    /**
     * Called when a bundle file starts downloading
     *
     * @param module bundle module
     * @param version bundle version
     * @param bundleUrl bundle source address
     */
    void onDownloadStart(String module, String version, String bundleUrl);

    /**
     * Called when bundle file downloaded success
     *
     * @param module bundle module
     * @param version bundle version
     * @param bundleFile final bundle file
     */
    void onDownloadSuccess(String module, String version, File bundleFile);

    /**
     * Called when bundle file downloaded fail
     *
     * @param module bundle module
     * @param version bundle version
     * @param message error msg
     */
    void onDownloadFailure(String module, String version, String message);

    /**
     * Called when bundle file update success
     *
     * @param module bundle module
     * @param version bundle version
     * @param bundleFile final bundle file
     * @param bundleUrl bundle source address
     * @param bundleUrlModel detail msg of bundle url
     */
    void onUpdateSuccess(String module,
            String version,
            File bundleFile,
            String bundleUrl,
            MRNUrlModel bundleUrlModel);

    /**
     * Called when bundle file update fail
     *
     * @param module bundle module
     * @param version bundle version
     * @param message error msg
     * @param bundleUrlModel detail msg of bundle url
     */
    void onUpdateFailure(String module,
            String version,
            String message,
            MRNUrlModel bundleUrlModel);

    /**
     * Called in download or installation progress
     *
     * @param module bundle module
     * @param version bundle version
     * @param progress progress of the bundle
     */
    void onProgress(String module, String version, String progress);
}

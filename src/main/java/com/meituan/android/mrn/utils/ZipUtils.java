package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.engine.MRNBundleManager;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks a zip archive into a folder.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /** False when the archive is not a file or can't be unpacked. */
    public static boolean unzip(File archive, File folder) {
        if (archive == null || !archive.isFile() || folder == null) {
            return false;
        }
        try {
            MRNBundleManager.unzip(archive, folder);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

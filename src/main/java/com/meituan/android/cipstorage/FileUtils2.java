package com.meituan.android.cipstorage;

import java.io.File;

/**
 * Deletes the storage's files and folders.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    /** Deletes the file at the path; null does nothing. */
    public static boolean delete(String path) {
        return deleteFile(path);
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}

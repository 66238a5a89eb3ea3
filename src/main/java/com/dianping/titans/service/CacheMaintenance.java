package com.dianping.titans.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.util.UriBundleHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The offline cache's files. Under the cache root (files/knb_sw): the index of scopes ("index"),
 * each scope's bundle record ("entries/&lt;key&gt;") and the resource root ("res"), which holds a
 * folder per scope (its cached files by key, and its bundle under "bundle") and the files waiting
 * to be stored ("pending", with their records in "off-bundle-records").
 */
public final class CacheMaintenance {
    public static ChangeQuickRedirect patchRedirect;

    private CacheMaintenance() {
    }

    /**
     * The file name that stands for a url: the md5 of the url, without its query when noQuery.
     */
    public static String getKey(String url, boolean noQuery) {
        String source = noQuery ? UriBundleHelper.removeQuery(url) : url;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(source).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(String.valueOf(source).hashCode());
        }
    }

    public static File getCacheRoot() {
        return new File(ServiceWorkerManager.getInstance().appContext.getFilesDir(), "knb_sw");
    }

    public static File getRootDir() throws IOException {
        return dir(new File(getCacheRoot(), "res"));
    }

    public static File getIndexFile() throws IOException {
        return new File(dir(getCacheRoot()), "index");
    }

    public static File getEntryFile(String scope) throws IOException {
        return new File(dir(new File(getCacheRoot(), "entries")), getKey(scope, false));
    }

    public static File getResourceDir(String scope) throws IOException {
        return dir(new File(getRootDir(), getKey(scope, false)));
    }

    public static File getBundleDir(String scope) throws IOException {
        return dir(new File(getResourceDir(scope), "bundle"));
    }

    public static File getBundleFile(String scope) throws IOException {
        return new File(getBundleDir(scope), "off-bundle-assets");
    }

    public static File getPendingDir() throws IOException {
        return dir(new File(getRootDir(), "pending"));
    }

    public static File getPendingRecordFile() throws IOException {
        return new File(getPendingDir(), "off-bundle-records");
    }

    private static File dir(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return dir;
    }

    /**
     * The bytes of a file, or of all files under a folder.
     */
    public static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes a file, or a folder with all that it holds.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static String readText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            copy(in, out);
        } finally {
            JsonHelper.closeQuietly(in);
        }
        return out.toString("UTF-8");
    }

    public static void writeText(File file, String text) throws IOException {
        writeStream(file, new java.io.ByteArrayInputStream(text.getBytes("UTF-8")));
    }

    /**
     * Writes the stream to the file (through a temporary file, so a reader never sees a part) and
     * closes it.
     */
    public static void writeStream(File file, InputStream in) throws IOException {
        dir(file.getParentFile());
        File temp = new File(file.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(temp);
        try {
            copy(in, out);
        } finally {
            JsonHelper.closeQuietly(out);
            JsonHelper.closeQuietly(in);
        }
        if (!temp.renameTo(file)) {
            file.delete();
            if (!temp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}

package com.meituan.android.cipstorage;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where the storage keeps its maps: a cache group's in the app's cache folder (which the cache
 * clearing empties), the others in its files folder, each under the hash of its key; a map's
 * object contents lie in its data folder, each under the hash of its key.
 */
public final class HashUtil {

    private static volatile Context context;

    private HashUtil() {
    }

    static void init(Context appContext) {
        if (context == null) {
            context = appContext;
        }
    }

    /** The storage's folder in the app's cache: the internal cache (true) or the external one. */
    public static String getBaseDir(boolean internal) {
        File base = internal ? null : context.getExternalCacheDir();
        return new File(base == null ? context.getCacheDir() : base, "cips").getPath();
    }

    /** The path of the key's map file. */
    public static String getMmkvName(CacheKey key) {
        boolean cache = key.group == StorageGroup.CACHE || key.group == StorageGroup.USER_CACHE;
        File dir = cache ? new File(getBaseDir(true), "mmkv") : new File(context.getFilesDir(), "cips/mmkv");
        return new File(dir, hash(key.toString().getBytes())).getPath();
    }

    public static String getLockPath(CacheKey key) {
        return getMmkvName(key) + ".lock";
    }

    /** The folder of the map's object contents. */
    public static String getDataPath(CacheKey key) {
        return getMmkvName(key) + ".data";
    }

    /** The file that the map is written to before it takes the map file's place. */
    public static String getBackupPath(CacheKey key, boolean write) {
        return getMmkvName(key) + ".bak";
    }

    /** The start of the paths of the map's object contents: its data folder. */
    public static String hash(CacheKey key) {
        return getDataPath(key) + File.separator;
    }

    /** The MD5 of the bytes, in hex. */
    public static String hash(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

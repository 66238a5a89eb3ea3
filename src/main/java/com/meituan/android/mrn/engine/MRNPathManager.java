package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.mrn.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the React Native container keeps its bundles (files/mrn: installed bundles, downloads,
 * unzipped archives, temporary files) and the index of the installed ones, read from their
 * folders (name_version, each with meta.json and index.js).
 */
public final class MRNPathManager {

    static final String META_FILE = "meta.json";
    static final String SCRIPT_FILE = "index.js";

    private static volatile MRNPathManager instance;

    private final File root;
    private final List<EngineBundleInfo> bundles = new CopyOnWriteArrayList<>();
    private volatile boolean loaded;

    private MRNPathManager(Context context) {
        root = new File(context.getFilesDir(), "mrn");
    }

    public static MRNPathManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MRNPathManager.class) {
                if (instance == null) {
                    instance = new MRNPathManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The path manager the container's start made (MRNBundleManager.createInstance). */
    public static MRNPathManager getInstance() {
        return instance;
    }

    private static File dir(File parent, String name) {
        File file = new File(parent, name);
        file.mkdirs();
        return file;
    }

    public File getBundleDir() {
        return dir(root, "bundles");
    }

    public File getTempDir() {
        return dir(root, "temp");
    }

    public File getBundleDownloadDir() {
        return dir(root, "download");
    }

    public File getBundleUnZipDir() {
        return dir(root, "unzip");
    }

    /** Reads the bundle in this folder, or null if it holds none. */
    static EngineBundleInfo readBundle(File folder) {
        File meta = new File(folder, META_FILE);
        if (!meta.isFile()) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(meta), "UTF-8");
            EngineBundleInfo info = new Gson().fromJson(reader, EngineBundleInfo.class);
            if (info == null || TextUtils.isEmpty(info.name) || TextUtils.isEmpty(info.version)) {
                return null;
            }
            if (info.dependencies == null) {
                info.dependencies = new ArrayList<>();
            }
            info.dir = folder;
            info.bundleDir = folder.getAbsolutePath();
            info.bundlePath = folder.getAbsolutePath();
            info.location = new File(folder, SCRIPT_FILE).getAbsolutePath();
            info.timestamp = meta.lastModified();
            return info;
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(reader);
        }
    }

    /** The installed bundles; the index is read from the bundle folder on first use. */
    public synchronized List<EngineBundleInfo> getBundles() {
        if (!loaded) {
            bundles.clear();
            File[] folders = getBundleDir().listFiles();
            if (folders != null) {
                for (File folder : folders) {
                    EngineBundleInfo info = readBundle(folder);
                    if (info != null) {
                        bundles.add(info);
                    }
                }
            }
            loaded = true;
        }
        return new ArrayList<>(bundles);
    }

    public EngineBundleInfo getBundle(String name, String version) {
        for (EngineBundleInfo info : getBundles()) {
            if (TextUtils.equals(name, info.name) && TextUtils.equals(version, info.version)) {
                return info;
            }
        }
        return null;
    }

    /** Adds the bundle in this installed folder to the index, in place of one of its version. */
    public synchronized EngineBundleInfo addBundle(File folder) {
        EngineBundleInfo info = readBundle(folder);
        if (info != null) {
            getBundles();
            EngineBundleInfo old = getBundle(info.name, info.version);
            if (old != null) {
                bundles.remove(old);
            }
            bundles.add(info);
        }
        return info;
    }

    public synchronized void removeBundles(List<EngineBundleInfo> removed) {
        if (removed != null) {
            bundles.removeAll(removed);
        }
    }

    /** Reads again the folders of this bundle name: versions whose folder is gone leave the index. */
    public synchronized void refreshBundle(String name) {
        getBundles();
        for (EngineBundleInfo info : bundles) {
            if (TextUtils.equals(name, info.name)) {
                bundles.remove(info);
            }
        }
        File[] folders = getBundleDir().listFiles();
        if (folders != null) {
            for (File folder : folders) {
                EngineBundleInfo info = readBundle(folder);
                if (info != null && TextUtils.equals(name, info.name)) {
                    bundles.add(info);
                }
            }
        }
    }

    /** Deletes every installed bundle. */
    public synchronized void deleteAllBundles() {
        MRNBundleManager.deleteBundleDir(getBundleDir().getAbsolutePath());
        bundles.clear();
        loaded = true;
    }

    /** Forgets the index; the next use reads the bundle folder again. */
    public synchronized void reset() {
        bundles.clear();
        loaded = false;
    }
}

package com.meituan.android.mrn.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.mrn.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The installed React Native bundles: installs them (from a folder or an archive), deletes them,
 * locks a bundle to one version, keeps a debug host per bundle, and runs work once they are read.
 * A bundle name gives its locked version, else its highest.
 */
public final class MRNBundleManager {

    private static final String PREFERENCES = "mrn_bundle_manager";
    private static final String LOCK_PREFIX = "bundle_lock_";
    private static final String HOST_PREFIX = "bundle_host_";
    private static final String PRESET_DIR = "mrnbundle";

    private static volatile MRNBundleManager instance;

    private final Context context;
    private final MRNPathManager pathManager;
    private final List<Runnable> pending = new ArrayList<>();
    private volatile boolean initialized;

    private MRNBundleManager(Context context) {
        this.context = context.getApplicationContext();
        this.pathManager = MRNPathManager.getInstance(this.context);
    }

    public static MRNBundleManager createInstance(Context context) {
        if (instance == null) {
            synchronized (MRNBundleManager.class) {
                if (instance == null) {
                    instance = new MRNBundleManager(context);
                }
            }
        }
        return instance;
    }

    public static MRNBundleManager sharedInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Reads the installed bundles, then runs the work that waited for them. */
    public void init() {
        List<Runnable> ready;
        synchronized (this) {
            for (EngineBundleInfo info : pathManager.getBundles()) {
                info.locked = TextUtils.equals(info.version, preferences().getString(LOCK_PREFIX + info.name, null));
            }
            initialized = true;
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : ready) {
            runnable.run();
        }
    }

    public void executeWhenBusinessInitialized(Runnable runnable) {
        synchronized (this) {
            if (!initialized) {
                pending.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public List<EngineBundleInfo> getAllBundles() {
        return pathManager.getBundles();
    }

    public EngineBundleInfo getBundle(String name, String version) {
        return pathManager.getBundle(name, version);
    }

    /** The locked version of the bundle, else its highest. */
    public EngineBundleInfo getBundle(String name) {
        EngineBundleInfo found = null;
        for (EngineBundleInfo info : pathManager.getBundles()) {
            if (!TextUtils.equals(name, info.name)) {
                continue;
            }
            if (info.locked) {
                return info;
            }
            if (found == null || compareVersion(info.version, found.version) > 0) {
                found = info;
            }
        }
        return found;
    }

    static int compareVersion(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length ? parse(left[i]) : 0;
            long r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Locks the bundle to this version (other versions lose their lock), or takes the lock off. */
    public synchronized void lockSpecifiedBundle(String name, String version, boolean locked) {
        if (locked) {
            preferences().edit().putString(LOCK_PREFIX + name, version).apply();
        } else if (TextUtils.equals(version, preferences().getString(LOCK_PREFIX + name, null))) {
            preferences().edit().remove(LOCK_PREFIX + name).apply();
        }
        for (EngineBundleInfo info : pathManager.getBundles()) {
            if (TextUtils.equals(name, info.name)) {
                info.locked = locked ? TextUtils.equals(version, info.version) : info.locked && !TextUtils.equals(version, info.version);
            }
        }
    }

    public synchronized void deleteBundle(EngineBundleInfo bundle) {
        if (bundle == null) {
            return;
        }
        if (deleteBundleDir(bundle.bundleDir)) {
            pathManager.removeBundles(Arrays.asList(bundle));
        }
    }

    /** Deletes the folder and all it holds; true once it is gone. */
    public static boolean deleteBundleDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }

    public String getBundleHost(String name) {
        return preferences().getString(HOST_PREFIX + name, null);
    }

    public void setBundleHost(String name, String host) {
        preferences().edit().putString(HOST_PREFIX + name, host).apply();
    }

    /** The bundles the app ships in its assets (mrnbundle/). */
    public List<String> getPresetBundleInfo() throws IOException {
        String[] names = context.getAssets().list(PRESET_DIR);
        if (names == null || names.length == 0) {
            throw new FileNotFoundException(PRESET_DIR);
        }
        return Arrays.asList(names);
    }

    /** Installs the bundle folder (name_version, with meta.json and index.js) as an installed bundle. */
    public synchronized EngineBundleInfo installBundleFromFile(File folder) throws IOException {
        EngineBundleInfo read = MRNPathManager.readBundle(folder);
        if (read == null) {
            throw new FileNotFoundException(new File(folder, MRNPathManager.META_FILE).getPath());
        }
        File target = new File(pathManager.getBundleDir(), read.name + "_" + read.version);
        if (!new File(pathManager.getBundleDir(), ".").getCanonicalFile().equals(target.getCanonicalFile().getParentFile())) {
            throw new IOException("bad bundle name: " + target.getName());
        }
        if (!target.getCanonicalPath().equals(folder.getCanonicalPath())) {
            deleteBundleDir(target.getAbsolutePath());
            copy(folder, target);
        }
        EngineBundleInfo info = pathManager.addBundle(target);
        info.locked = TextUtils.equals(info.version, preferences().getString(LOCK_PREFIX + info.name, null));
        return info;
    }

    /** Installs a bundle folder or zip archive from storage; its name, or null if none was there. */
    public String installBundleFromSdCard(Uri uri) throws IOException {
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            return null;
        }
        File source = new File(uri.getPath());
        File folder = source;
        if (source.isFile()) {
            folder = new File(pathManager.getBundleUnZipDir(), source.getName().replaceFirst("\\.zip$", ""));
            deleteBundleDir(folder.getAbsolutePath());
            unzip(source, folder);
        }
        if (!folder.isDirectory() || MRNPathManager.readBundle(folder) == null) {
            return null;
        }
        return installBundleFromFile(folder).name;
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(to, child.getName()));
                }
            }
        } else if (!StreamUtils.copyStream(new FileInputStream(from), to)) {
            throw new IOException("copy failed: " + from);
        }
    }

    public static void unzip(File archive, File folder) throws IOException {
        ZipInputStream zip = new ZipInputStream(new FileInputStream(archive));
        try {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(folder, entry.getName());
                if (!out.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("bad entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    if (!StreamUtils.copyStream(new NoCloseStream(zip), out)) {
                        throw new IOException("unzip failed: " + entry.getName());
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    /** Lets the archive's stream be read entry by entry without being closed. */
    private static final class NoCloseStream extends java.io.FilterInputStream {
        NoCloseStream(InputStream in) {
            super(in);
        }

        @Override
        public void close() {
        }
    }
}

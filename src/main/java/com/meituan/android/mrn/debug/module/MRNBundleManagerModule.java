/*
 * Bridges the local bundle store to JavaScript debugging tools. Each React method takes its
 * arguments and calls MRNBundleManager, MRNPathManager or EngineManager. It then settles the
 * promise with a value, a bridge map or array, or a rejection. convertBundleToWritableMap is the
 * shared step that turns an EngineBundleInfo into the map returned by every bundle-reporting
 * method, and it also pulls the bundle's host from MRNBundleManager. getRegisteredComponents
 * instead opens the bundle file and scans it line by line for component registrations. Each method
 * first lets PatchProxy take over the call when isSupport answers true.
 */
package com.meituan.android.mrn.debug.module;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.android.mrn.engine.EngineBundleInfo;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNPathManager;
import com.meituan.android.mrn.utils.StreamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

public class MRNBundleManagerModule extends ReactContextBaseJavaModule {
    /**
     * Redirect hook consulted by PatchProxy before each method body; static members pass null as
     * the target object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MODULE_NAME = "MRNBundleManagerModule";
    /**
     * 匹配AppRegistry.registerComponent
     */
    private static final Pattern componentPattern = Pattern.compile("AppRegistry\\.registerComponent\\((['\"`])(.*?)\\1");

    public MRNBundleManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "8243cf7baceb03fba40cfb8c11749222", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "8243cf7baceb03fba40cfb8c11749222");
            return;
        }
    }

    /**
     * Builds a new map on every call holding one constant, a fixed key-prefix string, which
     * JavaScript receives with the module.
     */
    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99d7070b338a8648f2b5c91a9ce4bd83", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99d7070b338a8648f2b5c91a9ce4bd83");
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("STORAGE_BUNDLE_DEBUG_SERVER_HOST_KEY_PREFIX", "bundle_host_");
        return hashMap;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Returns null for a null bundle. timestamp, location and dir go through String.valueOf, so a
     * null location or dir arrives in JavaScript as the text "null", not as a missing key.
     * bundleType is turned into text by getBundleTypeString. host is looked up from the manager by
     * bundle name. bundleInfo.dependencies is iterated directly, so it is expected to be non-null;
     * each entry becomes a map with name and version.
     */
    public static WritableMap convertBundleToWritableMap(EngineBundleInfo bundleInfo) {
        if (PatchProxy.isSupport(new Object[]{bundleInfo}, null, changeQuickRedirect, true, "5637cdf1841ae58a4913faf228a7478e", 4611686018427387904L)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{bundleInfo}, null, changeQuickRedirect, true, "5637cdf1841ae58a4913faf228a7478e");
        }
        if (bundleInfo == null) {
            return null;
        }
        WritableMap map = new WritableNativeMap();
        map.putString("name", bundleInfo.name);
        map.putString("entry", bundleInfo.entry);
        map.putString("biz", bundleInfo.biz);
        map.putString("version", bundleInfo.version);
        map.putBoolean("manualStopLoading", bundleInfo.manualStopLoading);
        map.putString("bundleType", getBundleTypeString(bundleInfo.bundleType));
        map.putBoolean("isLocked", bundleInfo.locked);
        map.putString("timestamp", String.valueOf(bundleInfo.timestamp));
        map.putString("location", String.valueOf(bundleInfo.location));
        map.putString("dir", String.valueOf(bundleInfo.dir));
        map.putString("host", MRNBundleManager.sharedInstance().getBundleHost(bundleInfo.name));
        WritableArray dependenciesArray = new WritableNativeArray();
        for (EngineBundleInfo.DependencyInfo dep : bundleInfo.dependencies) {
            WritableMap depMap = new WritableNativeMap();
            depMap.putString("name", dep.name);
            depMap.putString("version", dep.version);
            dependenciesArray.pushMap(depMap);
        }
        map.putArray("dependencies", dependenciesArray);
        return map;
    }

    /**
     * Maps 1 to "entry" and 0 to "lib"; any other value, for example 2, yields an empty string
     * rather than an error.
     */
    private static String getBundleTypeString(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, "24ed13b77b85d5091e841c8487af14b0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, "24ed13b77b85d5091e841c8487af14b0");
        }
        if (type == 1) {
            return "entry";
        } else if (type == 0) {
            return "lib";
        }
        return "";
    }

    /**
     * Passes name, version and the flag straight to the manager with no argument checks, and
     * resolves true once that call returns. Any Exception it throws rejects the promise.
     */
    @ReactMethod
    public void lockSpecifiedBundle(String name, String version, boolean locked, Promise promise) {
        // The primitive boolean is carried as a Byte of 1 or 0 in the dispatch argument array.
        if (PatchProxy.isSupport(new Object[]{name, version, new Byte(locked ? (byte) 1 : (byte) 0), promise}, this, changeQuickRedirect, false, "d8fcc543e17ac555abd457540fd80601", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, version, new Byte(locked ? (byte) 1 : (byte) 0), promise}, this, changeQuickRedirect, false, "d8fcc543e17ac555abd457540fd80601");
            return;
        }
        try {
            MRNBundleManager.sharedInstance().lockSpecifiedBundle(name, version, locked);
            promise.resolve(true);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void deleteBundle(String name, String version, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{name, version, promise}, this, changeQuickRedirect, false, "f7ecae1507f877a718f03d1db026a047", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, version, promise}, this, changeQuickRedirect, false, "f7ecae1507f877a718f03d1db026a047");
            return;
        }
        // Unlike getBundle, both name and version are required here, so a deletion always names
        // one exact version. A lookup miss rejects with NOT_FOUND instead of resolving false.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(version)) {
            promise.reject("WRONG_ARGUMENT", "name 或者 version 参数为空");
            return;
        }
        try {
            EngineBundleInfo bundle = MRNBundleManager.sharedInstance().getBundle(name, version);
            if (bundle == null) {
                promise.reject("NOT_FOUND", "未找到指定包");
                return;
            }
            MRNBundleManager.sharedInstance().deleteBundle(bundle);
            promise.resolve(true);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getAllLocalBundles(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "045c4942133af8df61c1bf2a522360c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "045c4942133af8df61c1bf2a522360c7");
            return;
        }
        try {
            List<EngineBundleInfo> bundles = MRNBundleManager.sharedInstance().getAllBundles();
            WritableArray writableBundleArray = new WritableNativeArray();
            // Null entries in the manager's list are skipped, so the resolved array holds one map
            // per real bundle and may be empty.
            for (EngineBundleInfo bundle : bundles) {
                if (bundle != null) {
                    WritableMap itemMap = convertBundleToWritableMap(bundle);
                    writableBundleArray.pushMap(itemMap);
                }
            }
            promise.resolve(writableBundleArray);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void clearAllBundles(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "4a277f8826cb63afb8caa70a9ce4acfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "4a277f8826cb63afb8caa70a9ce4acfb");
            return;
        }
        try {
            // Deletes through MRNPathManager rather than MRNBundleManager. The promise resolves
            // true once the call returns, and any Exception rejects it.
            MRNPathManager.getInstance().deleteAllBundles();
            promise.resolve(true);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Resolves with the component names registered in the bundle's file, in order of appearance,
     * with repeats kept. An empty version takes the single-argument getBundle lookup. A bundle
     * that can't be found resolves null rather than rejecting.
     */
    @ReactMethod
    public void getRegisteredComponents(String name, String version, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{name, version, promise}, this, changeQuickRedirect, false, "83a716cbf85d1342d0ccc8cf5af2a38f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, version, promise}, this, changeQuickRedirect, false, "83a716cbf85d1342d0ccc8cf5af2a38f");
            return;
        }
        EngineBundleInfo bundle;
        if (TextUtils.isEmpty(version)) {
            bundle = MRNBundleManager.sharedInstance().getBundle(name);
        } else {
            bundle = MRNBundleManager.sharedInstance().getBundle(name, version);
        }
        if (bundle == null) {
            promise.resolve(null);
            return;
        }
        WritableArray writableComponentArray = new WritableNativeArray();
        BufferedReader br = null;
        try {
            // bundle.location is read as a plain file path.
            br = new BufferedReader(new FileReader(bundle.location));
            for (String line; (line = br.readLine()) != null; ) {
                // The pattern captures the opening quote, which may be single, double or backtick,
                // and requires the same character to close, so group 2 is the bare name. For
                // example, AppRegistry.registerComponent('Home', ...) yields Home. Lines are
                // matched one at a time, so a call whose name sits on a later line is not found.
                // The while loop collects several calls on one line.
                Matcher matcher = componentPattern.matcher(line);
                while (matcher.find()) {
                    String componentName = matcher.group(2);
                    writableComponentArray.pushString(componentName);
                }
            }
            promise.resolve(writableComponentArray);
        } catch (IOException ex) {
            promise.reject(ex);
            ex.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(br);
        }
    }

    /**
     * Chooses a bundle the same way as getRegisteredComponents: an empty version takes the
     * single-argument lookup, and a miss resolves null. A found bundle is returned through
     * convertBundleToWritableMap.
     */
    @ReactMethod
    public void getBundle(String name, String version, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{name, version, promise}, this, changeQuickRedirect, false, "f0cc55837f31ff0d8f80e663bec47712", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, version, promise}, this, changeQuickRedirect, false, "f0cc55837f31ff0d8f80e663bec47712");
            return;
        }
        try {
            EngineBundleInfo bundle;
            if (TextUtils.isEmpty(version)) {
                bundle = MRNBundleManager.sharedInstance().getBundle(name);
            } else {
                bundle = MRNBundleManager.sharedInstance().getBundle(name, version);
            }
            if (bundle == null) {
                promise.resolve(null);
                return;
            }
            promise.resolve(convertBundleToWritableMap(bundle));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Asks EngineManager for the engine registered under moduleName and reports the bundle that
     * engine holds, not a bundle taken from the store. No engine, or an engine without a bundle,
     * rejects with FAILURE.
     */
    @Deprecated
    @ReactMethod
    public void getBundleInfo(String moduleName, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{moduleName, promise}, this, changeQuickRedirect, false, "324ba3730a1e7aecfafcb7c653b9fa97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{moduleName, promise}, this, changeQuickRedirect, false, "324ba3730a1e7aecfafcb7c653b9fa97");
            return;
        }
        try {
            MRNEngine mrnEngine = EngineManager.getInstance().getEngine(moduleName);
            if (mrnEngine != null && mrnEngine.bundle != null) {
                promise.resolve(convertBundleToWritableMap(mrnEngine.bundle));
                return;
            }
            promise.reject("FAILURE", "信息获取失败！");
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Resolves with the preset bundle identifiers as an array of strings. An IOException from the
     * manager rejects with NOT_FOUND; other exceptions are not caught here.
     */
    @ReactMethod
    public void getPresetBundleInfo(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "cce399e7bc234ad1d7acdbb77169169d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "cce399e7bc234ad1d7acdbb77169169d");
            return;
        }
        try {
            List<String> bundleIds = MRNBundleManager.sharedInstance().getPresetBundleInfo();
            WritableArray writableBundleArray = new WritableNativeArray();
            for (String bundle : bundleIds) {
                writableBundleArray.pushString(bundle);
            }
            promise.resolve(writableBundleArray);
        } catch (IOException e) {
            e.printStackTrace();
            promise.reject("NOT_FOUND", "mrnbundle is missing");
        }
    }

    /**
     * An empty argument rejects before parsing. The string is parsed as a Uri and passed to the
     * manager. A null bundle name from the manager rejects with FAIL; otherwise the promise
     * resolves with that name. Any Throwable also rejects.
     */
    @ReactMethod
    public void installBundleFromSdCard(String sdCardUri, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{sdCardUri, promise}, this, changeQuickRedirect, false, "8d7dc800c975030b8e59780745d22d21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sdCardUri, promise}, this, changeQuickRedirect, false, "8d7dc800c975030b8e59780745d22d21");
            return;
        }
        if (TextUtils.isEmpty(sdCardUri)) {
            promise.reject("FAIL", "URI为空");
            return;
        }
        try {
            Uri mSdCardUri = Uri.parse(sdCardUri);
            String bundleName = MRNBundleManager.sharedInstance().installBundleFromSdCard(mSdCardUri);
            if (bundleName == null) {
                promise.reject("FAIL", "安装失败");
                return;
            }
            promise.resolve(bundleName);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void installBundleFromFile(String path, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{path, promise}, this, changeQuickRedirect, false, "4c0a200b08d57d578c6b91dfc18d87e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, promise}, this, changeQuickRedirect, false, "4c0a200b08d57d578c6b91dfc18d87e5");
            return;
        }
        if (TextUtils.isEmpty(path)) {
            promise.reject("FAIL", "路径为空");
            return;
        }
        try {
            File bundleDir = new File(path);
            // The path must name an existing directory; a regular file or a missing path rejects
            // with the code string FAILE before the manager is called.
            if (!bundleDir.isDirectory()) {
                promise.reject("FAILE", "该路径不是合法的Bundle路径");
                return;
            }
            MRNBundleManager.sharedInstance().installBundleFromFile(bundleDir);
            promise.resolve(true);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Passes bundleName and hostUrl to the manager unchecked and resolves true once it returns;
     * any Exception rejects.
     */
    @Deprecated
    @ReactMethod
    public void setBundleHost(String bundleName, String hostUrl, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{bundleName, hostUrl, promise}, this, changeQuickRedirect, false, "76f2a327c79f8a0d224cd314981353f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundleName, hostUrl, promise}, this, changeQuickRedirect, false, "76f2a327c79f8a0d224cd314981353f3");
            return;
        }
        try {
            MRNBundleManager.sharedInstance().setBundleHost(bundleName, hostUrl);
            promise.resolve(true);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }
}

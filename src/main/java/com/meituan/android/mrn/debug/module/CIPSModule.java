/*
 * Exposes a key-value storage layer to React Native JavaScript as the bridge module MRNCIPSModule,
 * with typed getters and setters, existence checks, removal, clearing, whole-group reads and a
 * user id update. Each call that takes a namespace turns its JavaScript options map into a
 * StorageOptions (a storage group plus a mode), gets a StorageHandle for that namespace and mode
 * through getCIPStorageCenter, and settles the Promise with the handle's result. getAll, isExist,
 * remove, clear, updateUserId and the setters reject the promise on empty arguments or exceptions,
 * while the single-value getters resolve the caller's default instead. The constructor, the
 * destroy hook, the handle lookup and every bridge method first ask PatchProxy whether to dispatch
 * the call elsewhere, and skip their own body when it does. onCatalystInstanceDestroy empties the
 * handle cache when the bridge instance goes away.
 */
package com.meituan.android.mrn.debug.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.cipstorage.StorageHandle;
import com.meituan.android.cipstorage.StorageGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.Map;
import java.util.WeakHashMap;

public class CIPSModule extends ReactContextBaseJavaModule {

    /**
     * Static hook passed to every PatchProxy.isSupport and accessDispatch call in this class. It
     * is shared by all instances, so whatever it holds steers the constructor and every method
     * body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps the "mode:namespace" strings built in getCIPStorageCenter to handles. Because it is a
     * WeakHashMap, the collector may drop an entry once nothing else references its key. A lookup
     * that misses simply asks StorageHandle.getInstance again.
     */
    private Map<String, StorageHandle> mCache;

    public CIPSModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // When isSupport reports that the call should be redirected, accessDispatch runs in place
        // of the body. In that case the else branch does not run, so the cache is created only on
        // the normal path.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false,
                "9152429be3903cd7518f4dc682b11565", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false,
                    "9152429be3903cd7518f4dc682b11565");
        } else {
            mCache = new WeakHashMap<>();
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // A redirected call returns right after dispatch, so in that case neither the superclass
        // hook nor the cache clearing below runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "a6c9c0aa8d466a467dfa1e1cc95d19bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a6c9c0aa8d466a467dfa1e1cc95d19bb");
            return;
        }
        // The superclass teardown runs first, and then the cached handles are released so this
        // module no longer holds them after the bridge instance is destroyed.
        super.onCatalystInstanceDestroy();
        mCache.clear();
    }

    // One storage handle is cached per namespace and mode
    private StorageHandle getCIPStorageCenter(String namespace, int mode) {
        // A redirected lookup returns whatever handle the dispatch yields, and neither reads nor
        // writes mCache.
        if (PatchProxy.isSupport(new Object[]{namespace, mode}, this, changeQuickRedirect, false,
                "6690661a868ae615007852a54bef6885", 4611686018427387904L)) {
            return (StorageHandle)PatchProxy.accessDispatch(new Object[]{namespace, mode}, this, changeQuickRedirect,
                    false, "6690661a868ae615007852a54bef6885");
        } else {
            // The cache key is the mode's decimal digits, a colon, then the namespace. For example,
            // "cart" with mode 1 gives "1:cart".
            String ss = String.valueOf(mode) + ":" + namespace;
            // A hit returns the stored handle directly. So two calls for "cart" with mode 1 share
            // one handle while the entry survives, whereas mode 2 with "cart" gets its own handle
            // under "2:cart".
            StorageHandle storageCenter = mCache.get(ss);
            if (storageCenter == null) {
                // Handles are created from the application context, not from an activity, so a
                // cached handle does not keep any screen alive.
                storageCenter = StorageHandle.getInstance(getReactApplicationContext(), namespace, mode);
                mCache.put(ss, storageCenter);
            }
            return storageCenter;
        }
    }

    /******************** Start 工具类 Start *************************/

    public static final class StorageOptions {
        public final StorageGroup storageType;
        public final int mode;

        public StorageOptions(ReadableMap options) {
            boolean isStorage;
            boolean isUserRelated;
            // A null map is handled apart from an empty one. Null yields StorageGroup.DEFAULT with
            // mode 1, but an empty map {} falls through to the defaults below and yields
            // StorageGroup.STORAGE with mode 1.
            if (options == null) {
                storageType = StorageGroup.DEFAULT;
                mode = 1;
                return;
            }

            if (options.hasKey("mode")) {
                // getInt is used without a type check, so a non-numeric "mode" value makes the
                // bridge map throw. Every caller builds StorageOptions inside its try block, so
                // that failure ends in the caller's catch.
                mode = options.getInt("mode");
            } else {
                mode = 1;
            }

            // Defaults for absent keys: values are treated as storage, not cache, and as not tied
            // to a user.
            isStorage = true;
            if (options.hasKey("isStorage")) {
                isStorage = options.getBoolean("isStorage");
            }

            isUserRelated = false;
            if (options.hasKey("isUserRelated")) {
                isUserRelated = options.getBoolean("isUserRelated");
            }

            // The two flags pick one of four groups. For example, {isStorage: false,
            // isUserRelated: true} gives USER_CACHE, and {isUserRelated: true} alone gives
            // USER_STORAGE because isStorage defaults to true.
            if (isStorage) {
                if (isUserRelated) {
                    storageType = StorageGroup.USER_STORAGE;
                } else {
                    storageType = StorageGroup.STORAGE;
                }
            } else {
                if (isUserRelated) {
                    storageType = StorageGroup.USER_CACHE;
                } else {
                    storageType = StorageGroup.CACHE;
                }
            }
        }
    }
    /******************** End 工具类 End *************************/

    @Override
    public String getName() {
        // This is the name JavaScript uses to find the module. It matches MODULE_NAME, so a rename
        // has to change both.
        return "MRNCIPSModule";
    }

    public static final String MODULE_NAME = "MRNCIPSModule";


    /**
     * Returns every entry of the chosen group for the namespace as a JavaScript object. The raw
     * Map cast lets the wildcard-typed result be passed to Arguments.makeNativeMap.
     */
    @ReactMethod
    public void getAll(String namespace, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, options, promise}, this, changeQuickRedirect, false,
                "d0050e281a1af8fb2290c1c3749a3a48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, options, promise}, this, changeQuickRedirect, false,
                    "d0050e281a1af8fb2290c1c3749a3a48");
            return;
        }
        // Only the namespace is checked here; a null or empty string rejects with code
        // WRONG_ARGUMENT before any handle is created or cached.
        if (TextUtils.isEmpty(namespace)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            Map<String, ?> newMap = getCIPStorageCenter(namespace,
                    storageOption.mode).getAll(storageOption.storageType);
            // An exception thrown while building the native map is caught below as well, so the
            // promise is rejected rather than left unsettled.
            promise.resolve(Arguments.makeNativeMap((Map) newMap));
        } catch (Exception ex) {
            // The exception goes back to JavaScript as a rejection and is also printed to the log;
            // nothing is rethrown to the bridge.
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void isExist(String namespace, String key, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, options, promise}, this, changeQuickRedirect, false,
                "0fce32eab1b9c66387ac65f8856ad541", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, options, promise}, this, changeQuickRedirect, false,
                    "0fce32eab1b9c66387ac65f8856ad541");
            return;
        }
        // Both namespace and key must be non-empty; either one missing rejects instead of
        // resolving false.
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // Resolves with whatever boolean the handle reports for the key within the chosen
            // group.
            promise.resolve(
                    getCIPStorageCenter(namespace, storageOption.mode)
                            .isExist(key, storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void remove(String namespace, String key, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, options, promise}, this, changeQuickRedirect, false,
                "4a3c1dc0f21c487111fd81c3cc677826", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, options, promise}, this, changeQuickRedirect, false,
                    "4a3c1dc0f21c487111fd81c3cc677826");
            return;
        }
        // Removal needs a key as well as a namespace; clearing a whole group goes through clear
        // instead.
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // Resolves with the handle's own result for the removal rather than a fixed true.
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .remove(key, storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void clear(String namespace, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, options, promise}, this, changeQuickRedirect, false,
                "d82fbd548a3f211eebd3cf573a8683dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, options, promise}, this, changeQuickRedirect, false,
                    "d82fbd548a3f211eebd3cf573a8683dc");
            return;
        }
        // Only the namespace is required, since clear acts on the whole group chosen by the
        // options.
        if (TextUtils.isEmpty(namespace)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .clear(storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Updates the user id through a static StorageHandle call, so it takes no namespace or options
     * and does not touch the cached handles in mCache.
     */
    @ReactMethod
    public void updateUserId(String userId, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{userId, promise}, this, changeQuickRedirect, false,
                "3f31bc9967781e5f44c1c244e18b6819", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userId, promise}, this, changeQuickRedirect, false,
                    "3f31bc9967781e5f44c1c244e18b6819");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            StorageHandle.updateUserId(userId, getReactApplicationContext());
            // Resolves true only after updateUserId returns without throwing.
            promise.resolve(true);
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void setBoolean(String namespace, String key, boolean value, ReadableMap options, Promise promise) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false, in both the
        // check and the dispatch.
        if (PatchProxy.isSupport(new Object[]{namespace, key, value ? (byte) 1 : (byte) 0, options, promise}, this,
                changeQuickRedirect, false, "6d9ffdf03af087b0f9504b6f7f97fe38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, value ? (byte) 1 : (byte) 0, options, promise}, this,
                    changeQuickRedirect, false, "6d9ffdf03af087b0f9504b6f7f97fe38");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // Resolves with the handle's result for the write; the value itself is not echoed
            // back.
            promise.resolve(
                    getCIPStorageCenter(namespace, storageOption.mode).setBoolean(key, value,
                            storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getBoolean(String namespace, String key, boolean defValue, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, defValue ? (byte) 1 : (byte) 0, options, promise}, this,
                changeQuickRedirect, false, "eff52e8d0b75ce51bb04b5d5e55a715f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, defValue ? (byte) 1 : (byte) 0, options, promise},
                    this, changeQuickRedirect, false, "eff52e8d0b75ce51bb04b5d5e55a715f");
            return;
        }
        // Unlike the setters, the getters never reject. Empty arguments, or any exception below,
        // resolve the caller's default, so JavaScript cannot tell a missing value from a failed
        // read.
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.resolve(defValue);
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .getBoolean(key, defValue, storageOption.storageType));
        } catch (Exception ex) {
            promise.resolve(defValue);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void setInteger(String namespace, String key, double value, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                false, "cff3c81a4bd806647822751b2856d4ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                    false, "cff3c81a4bd806647822751b2856d4ef");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // The cast truncates toward zero and saturates: 3.9 is stored as 3, -3.9 as -3, 1e10
            // as Integer.MAX_VALUE, and NaN as 0.
            promise.resolve(
                    getCIPStorageCenter(namespace, storageOption.mode).setInteger(key, (int) value,
                            storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getInteger(String namespace, String key, double defValue, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, defValue, options, promise}, this, changeQuickRedirect,
                false, "6df2fc491cf5b80a553c73ae8d0a3632", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, defValue, options, promise}, this,
                    changeQuickRedirect, false, "6df2fc491cf5b80a553c73ae8d0a3632");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            // This early return resolves the double default unchanged, so a default of 2.5 comes
            // back as 2.5 here. The storage path below passes (int) 2.5, which is 2, to the
            // handle.
            promise.resolve(defValue);
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // Resolves an int on success even though the default arrived as a double.
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .getInteger(key, (int) defValue, storageOption.storageType));
        } catch (Exception ex) {
            promise.resolve(defValue);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void setLong(String namespace, String key, double value, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                false, "77d156270bb36167ba8e9e0ceb152b76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                    false, "77d156270bb36167ba8e9e0ceb152b76");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // The cast to long truncates toward zero. A double only holds integers exactly up to
            // 2^53, so larger values have already lost precision before they reach this method.
            promise.resolve(
                    getCIPStorageCenter(namespace, storageOption.mode).setLong(key, (long) value,
                            storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getLong(String namespace, String key, double defValue, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, defValue, options, promise}, this, changeQuickRedirect,
                false, "f4e81ca57a13a18a2cb84d1d2fc1b9c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, defValue, options, promise}, this,
                    changeQuickRedirect, false, "f4e81ca57a13a18a2cb84d1d2fc1b9c5");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.resolve(defValue);
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // The bridge has no long type, so the value is resolved as a double
            promise.resolve((double) getCIPStorageCenter(namespace, storageOption.mode)
                    .getLong(key, (long) defValue, storageOption.storageType));
        } catch (Exception ex) {
            promise.resolve(defValue);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void setFloat(String namespace, String key, float value, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                false, "9b2282a9b352aa35cedd77500d95017d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                    false, "9b2282a9b352aa35cedd77500d95017d");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .setFloat(key, value, storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getFloat(String namespace, String key, float defValue, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, defValue, options, promise}, this, changeQuickRedirect,
                false, "b2bcf371f7a5dd167ae2d6012aa44e17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, defValue, options, promise}, this,
                    changeQuickRedirect, false, "b2bcf371f7a5dd167ae2d6012aa44e17");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.resolve(defValue);
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // For example, a stored 0.1f widened directly to double is 0.10000000149011612,
            // whereas String.valueOf gives "0.1", which BigDecimal turns into exactly 0.1.
            float resultValue = getCIPStorageCenter(namespace, storageOption.mode)
                    .getFloat(key, defValue, storageOption.storageType);
            // Going through the decimal string keeps the float's printed value when widening to double
            promise.resolve(new BigDecimal(String.valueOf(resultValue)).doubleValue());
        } catch (Exception ex) {
            // The fallback resolves the float default as it is, without the decimal-string
            // widening used on success.
            promise.resolve(defValue);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void setDouble(String namespace, String key, double value, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                false, "6cb657eb78e2ed8f89f9dc0a7d399e3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                    false, "6cb657eb78e2ed8f89f9dc0a7d399e3c");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // No conversion is needed here because the bridge already delivers the value as a
            // double.
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .setDouble(key, value, storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getDouble(String namespace, String key, double defValue, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, defValue, options, promise}, this, changeQuickRedirect,
                false, "2fb1052fc65e7e6274d0d4f8bc51dcd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, defValue, options, promise}, this,
                    changeQuickRedirect, false, "2fb1052fc65e7e6274d0d4f8bc51dcd6");
            return;
        }
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.resolve(defValue);
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .getDouble(key, defValue, storageOption.storageType));
        } catch (Exception ex) {
            promise.resolve(defValue);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void setString(String namespace, String key, String value, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                false, "3bb1bf199cac5b0cf7639f31e14e36e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, value, options, promise}, this, changeQuickRedirect,
                    false, "3bb1bf199cac5b0cf7639f31e14e36e2");
            return;
        }
        // Only namespace and key are checked; value is handed to the handle as received, whether
        // null or empty.
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.reject("WRONG_ARGUMENT", "参数不能为空");
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .setString(key, value, storageOption.storageType));
        } catch (Exception ex) {
            promise.reject(ex);
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getString(String namespace, String key, String defValue, ReadableMap options, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{namespace, key, defValue, options, promise}, this, changeQuickRedirect,
                false, "6a6a58bb99b35e2a0592801ee961cc5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{namespace, key, defValue, options, promise}, this,
                    changeQuickRedirect, false, "6a6a58bb99b35e2a0592801ee961cc5e");
            return;
        }
        // A missing namespace or key resolves defValue, which may itself be null if JavaScript
        // passed none.
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
            promise.resolve(defValue);
            return;
        }

        try {
            final StorageOptions storageOption = new StorageOptions(options);
            // Resolves whatever string the handle returns, which is defValue when the key is
            // absent from the chosen group.
            promise.resolve(getCIPStorageCenter(namespace, storageOption.mode)
                    .getString(key, defValue, storageOption.storageType));
        } catch (Exception ex) {
            promise.resolve(defValue);
            ex.printStackTrace();
        }
    }
}

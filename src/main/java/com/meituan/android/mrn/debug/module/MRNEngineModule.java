/*
 * Exposes inspection and control of MRN engines to JavaScript: listing running engines, describing
 * one by id, destroying one or all, and reading or setting the engine recycle timeout. Engines
 * come from the EngineManager singleton, either from its queue or by id lookup.
 * convertEngineInfoToWritableMap builds the map that getRunningEngines and getEngineInfoById
 * resolve with. Each bridge method checks PatchProxy for a replacement before running its own
 * body, then resolves its Promise or rejects it with a code or the caught exception.
 * destroyAllInstance also clears the shared queue, so a later listing is empty until new engines
 * are queued.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.JSBundleLoader;
import com.meituan.android.mrn.engine.EngineBundleInfo;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.BundleStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public class MRNEngineModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNEngineModule";
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNEngineModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "4d2d699d60abf11d8ed0f7eb5547e6f4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "4d2d699d60abf11d8ed0f7eb5547e6f4");
            return;
        }
    }

    @ReactMethod
    public void getRunningEngines(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "ab6377f2e032219c7dc4b128bf94b9a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "ab6377f2e032219c7dc4b128bf94b9a4");
            return;
        }
        try {
            WritableArray runningEnginesArray = new WritableNativeArray();
            // Null entries in the queue are skipped, so the array can be shorter than the queue;
            // an empty queue resolves an empty array.
            for (MRNEngine engine : EngineManager.getInstance().getEngineQueue()) {
                if (engine != null) {
                    runningEnginesArray.pushMap(convertEngineInfoToWritableMap(engine));
                }
            }
            promise.resolve(runningEnginesArray);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void destroyEngine(String engineId, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{engineId, promise}, this, changeQuickRedirect, false, "d8fe77963fd12761e0df29294fb68cfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{engineId, promise}, this, changeQuickRedirect, false, "d8fe77963fd12761e0df29294fb68cfb");
            return;
        }
        try {
            // There are three outcomes. An unknown id rejects with MISSING; an engine whose status
            // is USED rejects with WRONG_OPERATION and is left alone; any other status is
            // destroyed and resolves true.
            MRNEngine engine = EngineManager.getInstance().getEngine(engineId);
            if (engine == null) {
                promise.reject("MISSING", "未找到指定 id 的引擎");
                return;
            }
            if (engine.status != BundleStatus.USED) {
                engine.destroy();
                promise.resolve(true);
            } else {
                promise.reject("WRONG_OPERATION", "引擎正在使用，不可销毁");
            }
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void destroyAllInstance(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "cac50bf264c2efa1d790553e2c68fc1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "cac50bf264c2efa1d790553e2c68fc1a");
            return;
        }
        try {
            // Unlike destroyEngine, this destroys every non-null engine whatever its status,
            // including USED ones, and only then clears the queue, fetched again from the
            // singleton. A null or empty queue skips both steps and just resolves true.
            Queue<MRNEngine> engines = EngineManager.getInstance().getEngineQueue();
            if (engines != null && engines.size() != 0) {
                for (MRNEngine engine : engines) {
                    if (engine != null) {
                        engine.destroy();
                    }
                }
                EngineManager.getInstance().getEngineQueue().clear();
            }
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the description map for one engine, or returns null for a null engine. Because the
     * method is static, its PatchProxy check passes null in place of this.
     */
    private static WritableMap convertEngineInfoToWritableMap(MRNEngine engine) {
        if (PatchProxy.isSupport(new Object[]{engine}, null, changeQuickRedirect, true, "1ce71a4beb76938890759a00b6e60426", 4611686018427387904L)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{engine}, null, changeQuickRedirect, true, "1ce71a4beb76938890759a00b6e60426");
        }
        if (engine == null) {
            return null;
        }
        WritableMap engineMap = new WritableNativeMap();
        engineMap.putString("id", engine.getId());
        engineMap.putMap("bundle", MRNBundleManagerModule.convertBundleToWritableMap(engine.bundle));
        // Versions default to empty strings, so both keys are present even when no base or common
        // bundle is listed. If several entries share a type, the last one wins: with entries base
        // A, common B, base C, mrn_base_version is C and mrn_common_version is B.
        String baseVersion = "";
        String commonVersion = "";
        if (engine.bundles != null) {
            for (EngineBundleInfo bundle : engine.bundles) {
                if (bundle != null) {
                    if ("base".equals(bundle.type)) {
                        baseVersion = bundle.version;
                    } else if ("common".equals(bundle.type)) {
                        commonVersion = bundle.version;
                    }
                }
            }
        }
        engineMap.putString("mrn_base_version", baseVersion);
        engineMap.putString("mrn_common_version", commonVersion);
        engineMap.putString("currentBundleName", engine.bundleName);
        engineMap.putString("currentModuleName", engine.moduleName);
        engineMap.putString("latestUsedTime", String.valueOf(engine.latestUsedTime));
        engineMap.putBoolean("useFakeApp", engine.useFakeApp);
        engineMap.putInt("isRemote", engine.isRemote);
        engineMap.putInt("fetchBridgeType", engine.fetchBridgeType);
        engineMap.putString("startInitTime", String.valueOf(engine.startInitTime));
        // A null status throws here; the calling bridge method's catch turns that into a rejected
        // promise.
        engineMap.putString("status", engine.status.name());
        ChangeQuickRedirect engineRedirect = MRNEngine.changeQuickRedirect;
        // The reference count is read as a patched MRNEngine getter would be. If PatchProxy has a
        // replacement under MRNEngine's redirect, its Integer result is used; otherwise the
        // counter's current value is used.
        engineMap.putInt("referenceCount", PatchProxy.isSupport(new Object[0], engine, engineRedirect, false, "51bd34e07945775c69253cb31cb21dd5", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(new Object[0], engine, engineRedirect, false, "51bd34e07945775c69253cb31cb21dd5")).intValue()
                : engine.referenceCount.get());
        engineMap.putInt("retryCount", engine.retryCount);
        ReactInstanceManager reactInstanceManager = engine.reactInstanceManager;
        // Native module names and loaded bundles are added only when the engine has a live React
        // context; without one, the map has neither key.
        if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
            // 加载过的 BundleName、原生 Module
            try {
                // The cast expects a CatalystInstanceImpl. Any other type throws
                // ClassCastException, which is caught below, and the map is returned without these
                // extras.
                CatalystInstanceImpl mReactInstance = (CatalystInstanceImpl) reactInstanceManager.getCurrentReactContext().getCatalystInstance();
                //原生的 NativeModule
                Collection<NativeModule> modules = mReactInstance.getNativeModules();
                WritableArray nativeModules = new WritableNativeArray();
                for(NativeModule nativeModule : modules){
                    nativeModules.pushString(nativeModule.getName());
                }
                engineMap.putArray("nativeModules", nativeModules);

                Class clazz = mReactInstance.getClass();
                // getDeclaredField looks only at the runtime class, not its superclasses, so a
                // subclass of CatalystInstanceImpl makes this throw NoSuchFieldException. By then
                // nativeModules is already in the map, so it stays while loadedBundles is missing.
                Field field = clazz.getDeclaredField("mJSBundleHasLoaded");
                field.setAccessible(true);
                List<JSBundleLoader> bundles = (List<JSBundleLoader>) (field.get(mReactInstance));
                // loadedBundles is added only for a non-empty list, so JS sees no key rather than
                // an empty array.
                if (bundles != null && bundles.size() > 0) {
                    WritableArray jsBundles = new WritableNativeArray();
                    for (JSBundleLoader jsBundle : bundles) {
                        jsBundles.pushString(jsBundle.getSourceUrl());
                    }

                    engineMap.putArray("loadedBundles", jsBundles);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return engineMap;
    }

    @ReactMethod
    public void getEngineInfoById(String engineId, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{engineId, promise}, this, changeQuickRedirect, false, "7d382dc290a8c0fa239e3f6889d1c852", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{engineId, promise}, this, changeQuickRedirect, false, "7d382dc290a8c0fa239e3f6889d1c852");
            return;
        }
        try {
            MRNEngine engine = EngineManager.getInstance().getEngine(engineId);
            if (engine == null) {
                // Rejects with NOT_FOUND, whereas destroyEngine uses MISSING for the same lookup
                // miss.
                promise.reject("NOT_FOUND", "引擎没有运行");
            } else {
                promise.resolve(convertEngineInfoToWritableMap(engine));
            }
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setRecycleTimeOut(int timeout, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{timeout, promise}, this, changeQuickRedirect, false, "9fca3881993b9213f87526ccb620dbe5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{timeout, promise}, this, changeQuickRedirect, false, "9fca3881993b9213f87526ccb620dbe5");
            return;
        }
        try {
            // The value is passed to MRNEngine as given, with no range check here. Any Throwable
            // rejects the promise without being printed.
            MRNEngine.setRecycleTimeOut(timeout);
            promise.resolve(true);
        } catch (Throwable e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getRecycleTimeOut(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "80940ade0fb126fbdd8c887f94ac96ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "80940ade0fb126fbdd8c887f94ac96ae");
            return;
        }
        try {
            promise.resolve(MRNEngine.getRecycleTimeOut());
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

}

/*
 * Bridges JavaScript calls to per-engine React Native developer tools. Each engine-bound
 * @ReactMethod takes an engine key, resolves it through EngineManager to a DevSupportManager or
 * its DeveloperSettings, and settles the given Promise with a result or a rejection. Setters that
 * change state post the change to the UI queue thread, while getters resolve at once on the
 * calling thread. The deprecated methods ignore engines and read or write app-wide flags through a
 * DowngradeManager preference or DebugConfig. All methods except getName first offer the call to
 * the patch proxy and run their own body only when no patch takes it.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.meituan.android.mrn.common.MRNPreferenceHelper;
import com.meituan.android.mrn.debug.DebugConfig;
import com.meituan.android.mrn.downgrade.DowngradeManager;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Holds no per-engine state: every call looks its engine up again by key, so a key with no
 * registered engine ends in a NULL_POINTER rejection.
 */
public class DeveloperSettingsModule extends ReactContextBaseJavaModule {
    /**
     * Same string that getName returns; JavaScript finds the module under this name.
     */
    public static final String MODULE_NAME = "DeveloperSettingsModule";
    // Hot-patch redirect; when a patch is installed, calls are dispatched to it instead
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeveloperSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Runs after super, which Java requires first, so the base module is already built with
        // reactContext even when a patch takes the call.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "4c0f8a3162ad4f3fa896468abd360851", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "4c0f8a3162ad4f3fa896468abd360851");
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // When a patch handles the call, its result is cast to Map and returned in place of the
        // table below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6d23cecc109601a345b645cbe97d28b", 4611686018427387904L)) {
            return (Map)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6d23cecc109601a345b645cbe97d28b");
        } else {
            // A fresh map is built on each call. The STORAGE_KEY_DOWNGRADE value is the same
            // preference key that setDownGradeOnDebugEnv writes and isDownGradeOnDebugEnv reads,
            // so JavaScript and the native side agree on it.
            Map<String, Object> constants = new HashMap();
            constants.put("STORAGE_KEY_REMOTE_JS_DEBUG", "remote_js_debug");
            constants.put("STORAGE_KEY_FPS_DEBUG", "fps_debug");
            constants.put("STORAGE_KEY_INSPECTOR_DEBUG", "inspector_debug");
            constants.put("STORAGE_KEY_DOWNGRADE", "mrn_downgrade_on_debug_environment");
            constants.put("STORAGE_KEY_DEBUG_KIT", "mrn_debug_kit");
            return constants;
        }
    }

    @ReactMethod
    public void setDevSupportEnabled(String mrnInstanceKey, final boolean isDevSupportEnabled, final Promise promise) {
        // The boolean goes into the patch argument array as byte 1 or 0 rather than as a Boolean;
        // every setter packs its flag this way.
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, isDevSupportEnabled ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "d3d336879561cf1dd009ea4c3f613118", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, isDevSupportEnabled ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "d3d336879561cf1dd009ea4c3f613118");
        } else {
            try {
                // Null when EngineManager has no engine for the key or that engine has no instance
                // manager; both cases reject below with the same code and message.
                final DevSupportManager devSupportManager = getDevSupportManager(mrnInstanceKey);
                if (devSupportManager == null) {
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                // Only a real change is posted. For example, if the manager already reports true
                // and true is requested, the promise resolves at once and the UI queue is never
                // touched.
                if (devSupportManager.getDevSupportEnabled() != isDevSupportEnabled) {
                    // The flag is applied and the promise settled on the UI queue thread, so the
                    // JavaScript side is answered only after the change has been made.
                    getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                        // Each anonymous task has its own static patch field, separate from the
                        // module's changeQuickRedirect.
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            // The queued task also checks for a patch; when one takes the call,
                            // both the flag change and the resolve below are skipped in favour of
                            // it.
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "443e4bee2d134901dccea552fb882110", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "443e4bee2d134901dccea552fb882110");
                            } else {
                                devSupportManager.setDevSupportEnabled(isDevSupportEnabled);
                                promise.resolve(true);
                            }
                        }
                    });
                } else {
                    promise.resolve(true);
                }
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void isDevSupportEnabled(String mrnInstanceKey, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "561cc542e018d8a76f22c30500cc41fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "561cc542e018d8a76f22c30500cc41fa");
        } else {
            try {
                DevSupportManager devSupportManager = getDevSupportManager(mrnInstanceKey);
                if (devSupportManager == null) {
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                // Answers synchronously from the manager's current flag, with no hop to the UI
                // thread.
                promise.resolve(devSupportManager.getDevSupportEnabled());
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void reloadJS(String mrnInstanceKey, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "b53a9069d596264ae662dd168f91eea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "b53a9069d596264ae662dd168f91eea0");
        } else {
            try {
                final DevSupportManager devSupportManager = getDevSupportManager(mrnInstanceKey);
                if (devSupportManager == null) {
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                // The reload itself runs on the UI queue thread; this method only queues it.
                getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c1750643910021b253cf5d56d81826d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c1750643910021b253cf5d56d81826d");
                        } else {
                            // Dev support is forced on before the reload, so reloading also leaves
                            // dev support enabled even if it was off.
                            devSupportManager.setDevSupportEnabled(true);
                            devSupportManager.handleReloadJS();
                        }
                    }
                });
                // Resolves as soon as the task is queued, before the reload runs; true only means
                // the request was posted.
                promise.resolve(true);
            } catch (Exception e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void setRemoteJSDebugEnabled(String mrnInstanceKey, final boolean isRemoteJSDebugEnabled, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, isRemoteJSDebugEnabled ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "327989670e96ed6f8699a50fff61f527", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, isRemoteJSDebugEnabled ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "327989670e96ed6f8699a50fff61f527");
        } else {
            try {
                final DevSupportManager devSupportManager = getDevSupportManager(mrnInstanceKey);
                if (devSupportManager == null) {
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                // As with the other toggles, the work and the resolve both happen on the UI queue
                // thread.
                getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dd51c12d59aac7b7385356b1453f75b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dd51c12d59aac7b7385356b1453f75b");
                        } else {
                            // Dev support is switched on even when isRemoteJSDebugEnabled is
                            // false, so turning remote debugging off still leaves dev support
                            // enabled.
                            devSupportManager.setDevSupportEnabled(true);
                            devSupportManager.toggleRemoteJSDebug(isRemoteJSDebugEnabled);
                            // Resolved inside the task, so the caller is answered only after
                            // toggleRemoteJSDebug has returned.
                            promise.resolve(true);
                        }
                    }
                });
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void isRemoteJSDebugEnabled(String mrnInstanceKey, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "51f87a1c4f3147b9ab4e3b51853543ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "51f87a1c4f3147b9ab4e3b51853543ca");
        } else {
            try {
                // Reads from DeveloperSettings, one step past the DevSupportManager; a null at any
                // link of engine, instance manager, dev support manager or settings arrives here
                // as null.
                DeveloperSettings devSettings = getDeveloperSettings(mrnInstanceKey);
                if (devSettings == null) {
                    // Code and message are the same as for the DevSupportManager lookups,
                    // whichever link was missing.
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                // Answers from the settings at call time; a setter whose task is still queued on
                // the UI thread has not run yet, so its change cannot show here.
                promise.resolve(devSettings.isRemoteJSDebugEnabled());
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void setFpsDebugEnabled(String mrnInstanceKey, final boolean isFpsDebugEnabled, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, isFpsDebugEnabled ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "ca36fe9730a7246f0ff910993e5ba48c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, isFpsDebugEnabled ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "ca36fe9730a7246f0ff910993e5ba48c");
        } else {
            try {
                // Same lookup and null handling as the other setters; a missing engine rejects
                // before anything is queued.
                final DevSupportManager devSupportManager = getDevSupportManager(mrnInstanceKey);
                if (devSupportManager == null) {
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6914cd50672f023bc82f90176145d0f4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6914cd50672f023bc82f90176145d0f4");
                        } else {
                            // Dev support is enabled first regardless of isFpsDebugEnabled;
                            // togglePerfMonitor then receives the requested state.
                            devSupportManager.setDevSupportEnabled(true);
                            devSupportManager.togglePerfMonitor(isFpsDebugEnabled);
                            promise.resolve(true);
                        }
                    }
                });
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void isFpsDebugEnabled(String mrnInstanceKey, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "eaef1e2c2d45b5a16aedd8d379b1b4e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "eaef1e2c2d45b5a16aedd8d379b1b4e2");
        } else {
            try {
                // Goes through DeveloperSettings like the other getters, so the same null chain
                // applies.
                DeveloperSettings devSettings = getDeveloperSettings(mrnInstanceKey);
                if (devSettings == null) {
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                // Synchronous read of the settings flag on the calling thread.
                promise.resolve(devSettings.isFpsDebugEnabled());
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void setElementInspectorEnabled(String mrnInstanceKey, final boolean isElementInspectorEnabled, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, isElementInspectorEnabled ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "7a81a8145da890ffb4380b430e409751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, isElementInspectorEnabled ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "7a81a8145da890ffb4380b430e409751");
        } else {
            try {
                // Lookup happens on the calling thread; only the toggle below moves to the UI
                // queue thread.
                final DevSupportManager devSupportManager = getDevSupportManager(mrnInstanceKey);
                if (devSupportManager == null) {
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a312c287930a83fa9e2f18ee18864ffc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a312c287930a83fa9e2f18ee18864ffc");
                        } else {
                            // Dev support is switched on before the inspector toggle, even when
                            // the inspector is being turned off.
                            devSupportManager.setDevSupportEnabled(true);
                            devSupportManager.toggleElementInspector(isElementInspectorEnabled);
                            // Resolved after toggleElementInspector returns, inside the UI task.
                            promise.resolve(true);
                        }
                    }
                });
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void isElementInspectorEnabled(String mrnInstanceKey, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "e3824a5464c7ab91fc0ad73545e48d28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mrnInstanceKey, promise}, this, changeQuickRedirect, false, "e3824a5464c7ab91fc0ad73545e48d28");
        } else {
            try {
                // Same settings chain as the other getters; any missing link rejects with
                // NULL_POINTER.
                DeveloperSettings devSettings = getDeveloperSettings(mrnInstanceKey);
                if (devSettings == null) {
                    promise.reject("NULL_POINTER", "DevSupportManager is null");
                    return;
                }

                // Synchronous read; a pending setter task on the UI thread is not reflected yet.
                promise.resolve(devSettings.isElementInspectorEnabled());
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * App-wide flag with no engine key; the value applies to every engine rather than to one
     * instance.
     */
    @ReactMethod
    @Deprecated
    public void setDownGradeOnDebugEnv(boolean isDowngrade, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{isDowngrade ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "677199debe261f88c2d3acf27e00dce7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isDowngrade ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "677199debe261f88c2d3acf27e00dce7");
        } else {
            try {
                DowngradeManager downgradeManager = DowngradeManager.getInstance();
                // DowngradeManager's own patch guard is checked here inline, against
                // DowngradeManager.changeQuickRedirect, before falling back to writing the
                // preference directly.
                if (PatchProxy.isSupport(new Object[]{isDowngrade ? (byte)1 : 0}, downgradeManager, DowngradeManager.changeQuickRedirect, false, "8ce5e84c1a27dfbfb09e155c9e4fd9f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{isDowngrade ? (byte)1 : 0}, downgradeManager, DowngradeManager.changeQuickRedirect, false, "8ce5e84c1a27dfbfb09e155c9e4fd9f1");
                } else {
                    // Written through MRNPreferenceHelper with DowngradeManager's appContext, not
                    // this module's context.
                    MRNPreferenceHelper.putBoolean(downgradeManager.appContext, "mrn_downgrade_on_debug_environment", Boolean.valueOf(isDowngrade));
                }
                // Resolves true whether the patch or the preference write handled the request.
                promise.resolve(true);
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    @Deprecated
    public void isDownGradeOnDebugEnv(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "8f6731f3169e3fc10a7285de94cc4605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "8f6731f3169e3fc10a7285de94cc4605");
        } else {
            try {
                DowngradeManager downgradeManager = DowngradeManager.getInstance();
                boolean isDowngrade;
                // Mirrors DowngradeManager's patch guard inline; a patched result is unboxed from
                // Boolean.
                if (PatchProxy.isSupport(new Object[0], downgradeManager, DowngradeManager.changeQuickRedirect, false, "a5aaa153898a5661277973a1b4551875", 4611686018427387904L)) {
                    isDowngrade = (Boolean)PatchProxy.accessDispatch(new Object[0], downgradeManager, DowngradeManager.changeQuickRedirect, false, "a5aaa153898a5661277973a1b4551875");
                } else {
                    // Defaults to false when nothing is stored, for example before
                    // setDownGradeOnDebugEnv has ever been called.
                    isDowngrade = MRNPreferenceHelper.getBoolean(downgradeManager.appContext, "mrn_downgrade_on_debug_environment", false);
                }
                promise.resolve(isDowngrade);
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    @Deprecated
    public void setDebugKitEnable(boolean isEnable, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{isEnable ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "12680e5491cf253ecef0ea996043dd52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isEnable ? (byte)1 : 0, promise}, this, changeQuickRedirect, false, "12680e5491cf253ecef0ea996043dd52");
        } else {
            try {
                // Passes the React application context to DebugConfig, so the flag is app-wide and
                // needs no engine key.
                DebugConfig.setEnabled(this.getReactApplicationContext(), isEnable);
                promise.resolve(true);
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    @Deprecated
    public void isDebugKitEnable(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "c08dbd2369092bb1324ef62f698726f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "c08dbd2369092bb1324ef62f698726f8");
        } else {
            try {
                // Resolves with whatever DebugConfig reports for this context, read on the calling
                // thread.
                promise.resolve(DebugConfig.isEnabled(this.getReactApplicationContext()));
            } catch (Throwable e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Start of the lookup chain used by every engine-bound method: asks the EngineManager
     * singleton for the engine under the key and returns its reactInstanceManager field, or null
     * when no engine is registered.
     */
    public static ReactInstanceManager getReactInstanceManager(String mrnComponentKey) {
        // Static methods pass null as the patch target and true as the static flag.
        if (PatchProxy.isSupport(new Object[]{mrnComponentKey}, (Object)null, changeQuickRedirect, true, "103287929b52d461f673c6d77f800020", 4611686018427387904L)) {
            return (ReactInstanceManager)PatchProxy.accessDispatch(new Object[]{mrnComponentKey}, (Object)null, changeQuickRedirect, true, "103287929b52d461f673c6d77f800020");
        } else {
            MRNEngine mrnEngine = EngineManager.getInstance().getEngine(mrnComponentKey);
            return mrnEngine == null ? null : mrnEngine.reactInstanceManager;
        }
    }

    public static DevSupportManager getDevSupportManager(String mrnComponentKey) {
        if (PatchProxy.isSupport(new Object[]{mrnComponentKey}, (Object)null, changeQuickRedirect, true, "1b1d1234737ee3cda7031aeaba75e394", 4611686018427387904L)) {
            return (DevSupportManager)PatchProxy.accessDispatch(new Object[]{mrnComponentKey}, (Object)null, changeQuickRedirect, true, "1b1d1234737ee3cda7031aeaba75e394");
        } else {
            // Any null from the engine lookup passes straight through as a null DevSupportManager.
            ReactInstanceManager reactInstanceManager = getReactInstanceManager(mrnComponentKey);
            return reactInstanceManager == null ? null : reactInstanceManager.getDevSupportManager();
        }
    }

    /**
     * Last link of the chain; returns null if any earlier link was null, otherwise the manager's
     * DeveloperSettings.
     */
    private static DeveloperSettings getDeveloperSettings(String mrnComponentKey) {
        if (PatchProxy.isSupport(new Object[]{mrnComponentKey}, (Object)null, changeQuickRedirect, true, "746aeaa8b623c4008832207c729a418b", 4611686018427387904L)) {
            return (DeveloperSettings)PatchProxy.accessDispatch(new Object[]{mrnComponentKey}, (Object)null, changeQuickRedirect, true, "746aeaa8b623c4008832207c729a418b");
        } else {
            DevSupportManager devSupportManager = getDevSupportManager(mrnComponentKey);
            return devSupportManager == null ? null : devSupportManager.getDevSettings();
        }
    }

    @Override
    public String getName() {
        // Must stay equal to MODULE_NAME; the bridge registers the module under this returned
        // string, and it runs without a patch check.
        return "DeveloperSettingsModule";
    }
}

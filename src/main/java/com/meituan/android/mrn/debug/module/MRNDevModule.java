/*
 * Exposes debug-only native methods to JavaScript under the name MRNDevModule. They initialise the
 * MRN launcher, load a debug config from a URL, open MRN pages, close activities and reload a
 * bundle. Each bridge method first asks PatchProxy whether a replacement is installed for it; if
 * so, it dispatches there and skips its own body. Otherwise the method resolves the passed Promise
 * with true or a converted result, and rejects it on any exception caught in its try block.
 * Activities are reached either through getCurrentActivity() or through React instance managers
 * and dev support managers that DeveloperSettingsModule looks up by key.
 */
package com.meituan.android.mrn.debug.module;

import android.app.Activity;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.meituan.android.mrn.debug.DebugConfig;
import com.meituan.android.mrn.debug.MRNDebugHelper;
import com.meituan.android.mrn.engine.MRNLauncherHelper;
import com.meituan.android.mrn.engine.MRNInitializer;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MRNDevModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNDevModule";
    /**
     * Redirect slot checked by each PatchProxy call in this class; the string passed beside it
     * tells PatchProxy which method is asking.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNDevModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The patch check runs after super(), so the base context is set even when a patch takes
        // over; the constructor has no further body to skip.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "296c0c117603334ac7581c2d910dbf61", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "296c0c117603334ac7581c2d910dbf61");
            return;
        }
    }

    @ReactMethod
    @Deprecated
    public void init(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "d0888913bded7df52453ec61073a28fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "d0888913bded7df52453ec61073a28fa");
            return;
        }
        try {
            // When the launcher already reports itself initialised, nothing is re-run and the call
            // only resolves true.
            if (!MRNLauncherHelper.isInitialized()) {
                System.out.println("initMRNLauncher");
                MRNMonitor.log("MRNLauncher", "initMRNLauncher");
                MRNInitializer.init(this.getReactApplicationContext());
            }
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * @param url         访问的URL
     * @param bodyObject  请求参数
     * @param promise     回调到js
     */
    @ReactMethod
    public void jumpByUrl(String url, ReadableMap bodyObject, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{url, bodyObject, promise}, this, changeQuickRedirect, false, "43ea5fc255ea8a50390e6e99adf406df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, bodyObject, promise}, this, changeQuickRedirect, false, "43ea5fc255ea8a50390e6e99adf406df");
            return;
        }

        try {
            // The request body is flattened to a HashMap and passed, with the current activity and
            // the URL, to MRNDebugHelper.loadDebugConfig; its JSON result is converted to a React
            // value before resolving. A null bodyObject throws on toHashMap() and ends in the
            // Throwable branch.
            promise.resolve(JsonUtils.convertJsonToReact(
                    MRNDebugHelper.loadDebugConfig(getCurrentActivity(), url, bodyObject.toHashMap())
                    ));
        } catch (JSONException e) {
            // JSON failures and I/O failures get distinct error codes, so JS can tell a bad server
            // reply from an unreachable server; anything else rejects with the throwable itself
            // and is logged.
            promise.reject("LOCAL_SERVER_RESPONSE_ERROR", "本地server返回数据异常");
        } catch (IOException e) {
            promise.reject("CONNECTION_EXCEPTION", "连接异常,请确保手机和电脑在同一网段");
        } catch (Throwable e) {
            promise.reject(e);
            Log.e("MRNDevModule", "jumpByUrl() throw a Exception", e);
        }
    }

    @ReactMethod
    public void closePage(String instanceKey, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{instanceKey, promise}, this, changeQuickRedirect, false, "15452b328e19ee3a3a7d20b122fd418c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{instanceKey, promise}, this, changeQuickRedirect, false, "15452b328e19ee3a3a7d20b122fd418c");
            return;
        }
        try {
            // The instance key selects a React instance manager. Its activity is finished only
            // when the manager, its current context and that context's activity all exist; an
            // unknown key still resolves true.
            ReactInstanceManager manager = DeveloperSettingsModule.getReactInstanceManager(instanceKey);
            if (manager != null && manager.getCurrentReactContext() != null && manager.getCurrentReactContext().getCurrentActivity() != null) {
                manager.getCurrentReactContext().getCurrentActivity().finish();
            }

            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void closeMyself(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "78021fd261aefc56a73201b716243ef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "78021fd261aefc56a73201b716243ef4");
            return;
        }
        try {
            // An activity that is already finishing is left alone. With no current activity the
            // call still resolves true.
            Activity ac = getCurrentActivity();
            if (ac != null && !ac.isFinishing()) {
                ac.finish();
            }

            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    @Deprecated
    public void reloadJS(String tag, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{tag, promise}, this, changeQuickRedirect, false, "529be2259007a3d1ff7c6adb908b3beb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, promise}, this, changeQuickRedirect, false, "529be2259007a3d1ff7c6adb908b3beb");
            return;
        }
        try {
            // The tag selects a dev support manager; an unknown tag leaves nothing to reload and
            // still resolves true.
            final DevSupportManager devSupportManager = DeveloperSettingsModule.getDevSupportManager(tag);
            if (devSupportManager != null) {
                // Reload happens only when isDebug is set. Otherwise the call does nothing
                // and still resolves true.
                if (DebugConfig.isDebug) {
                    // The reload is posted to the UI queue thread, so the promise settles before
                    // the reload runs. Dev support is switched on before handleReloadJS is called.
                    this.getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                        // Redirect slot for this anonymous Runnable, separate from the module's
                        // own slot.
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3dc83f19dc56c3255381287108d3adb", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3dc83f19dc56c3255381287108d3adb");
                            } else {
                                devSupportManager.setDevSupportEnabled(true);
                                devSupportManager.handleReloadJS();
                            }

                        }
                    });
                }

            }

            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     *
     * @param bundleName RN的bundleName
     * @param componentName RN的componentName
     * @param assetPath Android的assetPath
     * @param queryParamsMap 路由参数
     * @param promise 回调到js
     */

    @ReactMethod
    public void openMRNPage(String bundleName, String componentName,
                             String assetPath,
                             ReadableMap queryParamsMap,
                             Promise promise) {
        if (PatchProxy.isSupport(new Object[]{bundleName, componentName, assetPath, queryParamsMap, promise}, this, changeQuickRedirect, false, "2caa412bc32bae8adf06a02e2f0c2684", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundleName, componentName, assetPath, queryParamsMap, promise}, this, changeQuickRedirect, false, "2caa412bc32bae8adf06a02e2f0c2684");
            return;
        }
        try {
            // Every query value is turned into a string: null becomes an empty string and a
            // boolean true becomes "true". When queryParamsMap is null, queryParams stays null
            // rather than becoming an empty map, and null is passed on.
            Map<String, Object> queryParams = null;
            if (queryParamsMap != null) {
                queryParams = new HashMap<>();
                Map<String, Object> params = queryParamsMap.toHashMap();
                String value;
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    Object o = entry.getValue();
                    value = o != null ? o.toString() : "";
                    queryParams.put(entry.getKey(), value);
                }
            }

            // Any throwable from the helper, including one caused by a missing current activity,
            // is caught below and rejects the promise.
            MRNDebugHelper.openMRNPage(getCurrentActivity(), bundleName, componentName, assetPath, queryParams);
            promise.resolve(true);

        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        // Returns the same literal as MODULE_NAME, the name JS uses to look the module up.
        return "MRNDevModule";
    }
}

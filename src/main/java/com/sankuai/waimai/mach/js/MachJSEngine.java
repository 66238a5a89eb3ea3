/*
 * Runs a template's JavaScript on a worker thread owned by a MachJSExecutor and passes data,
 * environment values and lifecycle events between Android code and that script. initJsEngine keeps
 * the bundle and activity and creates the executor only when the bundle has source. After that,
 * either initJSContextForSyncRender or asyncPreHandleData loads the bundle once per reset cycle.
 * asyncPreHandleData also sends API data and environment values, calls initProps, and then
 * evaluates the api and value scripts on the JS thread, delivering both results on the UI thread.
 * Login and logout re-send environment values. onReset and onDestroy clear the once-flags so the
 * bundle can load again, and onDestroy also quits the looper.
 */
package com.sankuai.waimai.mach.js;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.common.CommonParams;
import com.sankuai.waimai.mach.common.LoginListener;
import com.sankuai.waimai.mach.js.base.BaseJSEngine;
import com.sankuai.waimai.mach.js.base.IJSEngine;
import com.sankuai.waimai.mach.js.debug.MachJSConsole;
import com.sankuai.waimai.mach.js.jscore.MachJSExecutor;
import com.sankuai.waimai.mach.js.jsinterface.MachNativeModule;
import com.sankuai.waimai.mach.js.jsresult.VoidJSResult;
import com.sankuai.waimai.mach.log.MachLog;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.manager.monitor.PerformanceMonitor;
import com.sankuai.waimai.mach.model.data.MachRecord;
import com.sankuai.waimai.mach.render.MachRenderErrors;
import com.sankuai.waimai.mach.utils.MachUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class MachJSEngine extends BaseJSEngine {
    /**
     * Checked by every method in this class through PatchProxy.isSupport. When that returns true,
     * the arguments go to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = MachJSEngine.class.getSimpleName();

    /**
     * 模板是否包含JS代码
     */
    private boolean isJsAvailable;

    /**
     * The owning Mach. It receives the login listener in the constructor, supplies custom
     * environment values, and is handed to error reporting and to the injected console and native
     * objects.
     */
    private Mach mMach;
    /**
     * Its source field is the bundle's JS. initJsEngine tests whether it is empty, and
     * loadBundleJs executes it.
     */
    private CachedTemplate mMachBundle;

    /**
     * isJsContextValid checks this with MachUtils.isActivityValid, so every JS entry point becomes
     * a silent no-op once the activity is no longer valid.
     */
    private Activity mActivity;

    /**
     * Set when the executor is created. onReset leaves it set, so re-initialising reuses the
     * executor. It is cleared only in onDestroy's destroy callback, which allows a later
     * initJsEngine to build a new executor.
     */
    private AtomicBoolean mInitOnce = new AtomicBoolean(false); // 初始化已完成
    /**
     * Claimed by whichever of initJSContextForSyncRender or asyncPreHandleData passes its guard
     * first. The other one then does not load the bundle again until destroyInternal clears this
     * flag.
     */
    private AtomicBoolean mExcJsOnce = new AtomicBoolean(false); // 代码是否执行过
    /**
     * Makes sure the script's created hook runs at most once between resets.
     */
    private AtomicBoolean mCallCreatedOnce = new AtomicBoolean(false); // created是否调用过

    /**
     * Registered with mMach in the constructor. Login stores uuid and token in CommonParams and
     * logout clears them; both then re-send the merged environment to the script.
     */
    private LoginListener mLoginListener = new LoginListener() {
        @Override
        public void onLogin(String uuid, String token) {
            if (PatchProxy.isSupport(new Object[]{uuid, token}, this, changeQuickRedirect, false, "515cb50f51c23148207b2f743492bf65", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{uuid, token}, this, changeQuickRedirect, false, "515cb50f51c23148207b2f743492bf65");
                return;
            }
            CommonParams.getInstance().updateUserPreferenceParams(uuid, token);
            bindEnvParamsToJs();
        }

        @Override
        public void onLogout() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e989a78a0065156cbc9efeb6c0140e5e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e989a78a0065156cbc9efeb6c0140e5e");
                return;
            }
            CommonParams.getInstance().resetUserPreferenceParams();
            bindEnvParamsToJs();
        }
    };

    /**
     * Receives the strings returned by the api and value scripts, posted through the executor's UI
     * handler. Either argument may be null, as annotated.
     */
    public interface ApiValueCallback {
        @UiThread
        void onResult(@Nullable String apiJson, @Nullable String valueJson);
    }

    /**
     * mach is dereferenced here without a check, so it must be non-null, even though later methods
     * test mMach for null.
     */
    public MachJSEngine(Mach mach) {
        if (PatchProxy.isSupport(new Object[]{mach}, this, changeQuickRedirect, false, "ff1cdd691be310dcfd18f6d85e62d8bc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mach}, this, changeQuickRedirect, false, "ff1cdd691be310dcfd18f6d85e62d8bc");
            return;
        }
        this.mMach = mach;
        this.mMach.setUserLoginListener(mLoginListener);
    }


    /**
     * machBundle must be non-null. If its source is null or empty, isJsAvailable stays false,
     * which makes isJsContextValid false everywhere and turns destroyInternal into a no-op. The
     * bundle and activity fields are overwritten on each call.
     */
    @Override
    public void initJsEngine(CachedTemplate machBundle, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{machBundle, activity}, this, changeQuickRedirect, false, "eba4a666ce661134f38dab1b95b35209", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{machBundle, activity}, this, changeQuickRedirect, false, "eba4a666ce661134f38dab1b95b35209");
            return;
        }
        mMachBundle = machBundle;
        mActivity = activity;
        if (!TextUtils.isEmpty(mMachBundle.source)) {
            isJsAvailable = true;
            initJsEngineInternal();
        } else {
            isJsAvailable = false;
        }
    }

    /**
     * 内部初始化
     */
    private void initJsEngineInternal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b4dbdcad1cff17e6728674bde1847e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b4dbdcad1cff17e6728674bde1847e5");
            return;
        }
        // A repeated initJsEngine while the flag is set keeps the first executor, and that
        // executor was built with the activity passed at its first initialisation.
        if (mInitOnce.compareAndSet(false, true)) {
            {
                // 启动JS工作线程
                setJSExecutor(new MachJSExecutor(mActivity, new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {// JS线程异常上报
                        if (PatchProxy.isSupport(new Object[]{t, e}, this, changeQuickRedirect, false, "670a83c17c43c9d942bff017daf7d18a",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{t, e}, this, changeQuickRedirect, false, "670a83c17c43c9d942bff017daf7d18a");
                            return;
                        }
                        // Uncaught throwables on the JS thread are reported through
                        // MachRenderErrors, but only when a Mach is attached.
                        if (mMach != null) {
                            MachRenderErrors.handleJsThreadException(mMach, e);
                        }
                    }
                }));
            }
        }
    }

    /**
     * 初始化JSContext, 用于同步渲染时，加载完整的Bundle包
     */
    @Override
    public void initJSContextForSyncRender(Map<String, Object> context, MachRecord record) {
        if (PatchProxy.isSupport(new Object[]{context, record}, this, changeQuickRedirect, false, "066812031a665490d4e81101487364e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, record}, this, changeQuickRedirect, false, "066812031a665490d4e81101487364e4");
            return;
        }
        // JS线程执行代码
        if (!isJsContextValid() // JS工作线程初始化未完成
                || !mExcJsOnce.compareAndSet(false, true)) { // JS代码已执行过
            // Returns silently when JS is unavailable, the executor or activity is invalid, or the
            // bundle was already loaded in this cycle.
            return;
        }
        // Unlike asyncPreHandleData, this only loads the bundle and passes the data. It does not
        // bind the environment, call initProps or read back api and value.
        loadBundleJs(mMachBundle.source, record);
        //sync render
        if (!MachUtils.isEmpty(context)) {
            // The map is wrapped as a JSONObject inside a jscore Value. A null or empty context
            // skips the call.
            asyncCallJSMethod("setApiValue", new Value(new JSONObject(context)));
        }
    }

    @Override
    public void synchronizeEnvParamsToJs(Map<String, Object> envParams) {
        if (PatchProxy.isSupport(new Object[]{envParams}, this, changeQuickRedirect, false, "45f504f92511a465dbd3559c26d2e482", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{envParams}, this, changeQuickRedirect, false, "45f504f92511a465dbd3559c26d2e482");
            return;
        }
        // Common parameters form the base. If CommonParams has none, a fresh map is used so putAll
        // has a target.
        Map<String, Object> env = CommonParams.getInstance().getEnvParams();
        if (MachUtils.isEmpty(env)) {
            env = new HashMap<>();
        }

        // Entries in envParams override common keys with the same name. For example, common {a:1}
        // with envParams {a:2,b:3} sends {a:2,b:3}. Nothing is sent when envParams is empty or the
        // context is invalid, and Mach's custom parameters are not added here.
        if (!MachUtils.isEmpty(envParams) && isJsContextValid()) {
            env.putAll(envParams);
            asyncCallJSMethod("setMachEnv", new Value(new JSONObject(env)));
        }
    }

    /**
     * 调用 JSEngine 模块异步预处理，子线程操作
     *
     * @param context  api提供的数据
     * @param callback 回调处理
     */
    @Override
    public void asyncPreHandleData(Map<String, Object> context, MachRecord record, final IJSEngine.JsHandleCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, record, callback}, this, changeQuickRedirect, false, "98af8d9bd34a0c96876562d0bceb55d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, record, callback}, this, changeQuickRedirect, false, "98af8d9bd34a0c96876562d0bceb55d7");
            return;
        }
        // 将任务添加到JS线程执行
        if (!isJsContextValid() // JS工作线程初始化未完成
                || !mExcJsOnce.compareAndSet(false, true)) { // JS代码已执行过
            // unnecessaryHandle tells the caller that no JS processing will follow for this
            // record. That happens because JS is unavailable or the bundle was already loaded in
            // this cycle.
            if (callback != null) {
                callback.unnecessaryHandle(record);
            }
            return;
        }
        loadBundleJs(mMachBundle.source, record);

        // The order is setApiValue, then the environment, then initProps, then fetching api and
        // value. The fetch is posted to the JS handler after loadBundleJs's task, so it runs after
        // the bundle has executed.
        if (!MachUtils.isEmpty(context)) {
            asyncCallJSMethod("setApiValue", new Value(new JSONObject(context)));
        }
        // 绑定环境变量
        bindEnvParamsToJs();
        // 初始化Props
        asyncCallJSMethod("initProps");
        // 获取需要展示的展示的Api与Value
        asyncGetApiAndValue(new ApiValueCallback() {
            @Override
            public void onResult(@Nullable String apiJson, @Nullable String valueJson) {
                if (PatchProxy.isSupport(new Object[]{apiJson, valueJson}, this, changeQuickRedirect, false, "8cac3d084e7065574338738902f5365b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiJson, valueJson}, this, changeQuickRedirect, false, "8cac3d084e7065574338738902f5365b");
                    return;
                }
                // A null callback means the api and value results are dropped. The record comes
                // from this method's parameter.
                if (callback != null) {
                    callback.onHandled(record, apiJson, valueJson);
                }
            }
        });
    }

    /**
     * Merges the common environment with Mach's custom values, and custom keys win. For example,
     * common {city:1} with custom {city:2,x:3} sends {city:2,x:3}. If both are empty, setMachEnv
     * is not called.
     */
    private void bindEnvParamsToJs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3b8dd26bb39bc660828b26538b2cc1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3b8dd26bb39bc660828b26538b2cc1f");
            return;
        }
        // 1.公共环境变量
        Map<String, Object> env = CommonParams.getInstance().getEnvParams();
        // 2.业务自定义环境变量
        if (mMach != null) {
            Map<String, Object> customEnvParams = mMach.getCustomEnvParams();
            if (!MachUtils.isEmpty(customEnvParams)) {
                // Handles a null or empty common map, so the custom values still have a map to go
                // into.
                if (MachUtils.isEmpty(env)) {
                    env = new HashMap<>();
                }

                env.putAll(customEnvParams);
            }
        }
        // 3.将环境变量传递给JS
        if (!MachUtils.isEmpty(env)) {
            asyncCallJSMethod("setMachEnv", new Value(new JSONObject(env)));
        }
    }
    /**
     * 获取Api与Value, 子线程操作
     */
    private void asyncGetApiAndValue(final ApiValueCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "1aca800c14f077d4e3517ef71b355ea7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "1aca800c14f077d4e3517ef71b355ea7");
            return;
        }
        // With an invalid context the failure is reported under code 8 and the callback is never
        // invoked, so callers wait on nothing.
        if (!isJsContextValid()) {
            MachRenderErrors.report(mMach, 8, new Exception("jsContext invalid"));
            return;
        }
        final Handler jsHandler = mJsExecutor.getJSHandler();
        final Handler uiHandler = mJsExecutor.getUIHandler();
        // Both handlers are needed, one to run the scripts and one to deliver their results. If
        // either is missing, the failure is reported with code 8 and nothing is posted.
        if (jsHandler == null || uiHandler == null) {
            MachRenderErrors.report(mMach, 8, new NullPointerException("jsHandler or uiHandler is null"));
            return;
        }
        // Posting to the same JS handler that loadBundleJs used places this task behind the bundle
        // load.
        jsHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "daee12ae20cfada4bd024a797413844d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "daee12ae20cfada4bd024a797413844d");
                    return;
                }
                // 进行JS同步操作
                if (mJsExecutor != null) {
                    // The api and value scripts are read by name and evaluated one after the other
                    // on the JS thread. Their string results are captured for the UI post.
                    String script_api = MachUtils.readScript("api");
                    String script_value = MachUtils.readScript("value");
                    final String apiJson = mJsExecutor.executeJS(script_api, "app.js");
                    final String valueJson = mJsExecutor.executeJS(script_value, "app.js");
                    // This check comes after both scripts have run, so they execute even when no
                    // one will receive the results.
                    if (callback == null) {
                        MachRenderErrors.report(mMach, 8, new NullPointerException("callback is null"));
                        return;
                    }
                    // 将结果转发到主线程
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48212cf09b23208ad2e8449c532edd26", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48212cf09b23208ad2e8449c532edd26");
                                return;
                            }
                            callback.onResult(apiJson, valueJson);
                        }
                    });
                } else {
                    // Reported with code 8 when the executor is gone by the time the JS thread
                    // runs this task.
                    MachRenderErrors.report(mMach, 8, new NullPointerException("jsExecutor is null"));
                }
            }
        });
    }

    /**
     * 任务加入worker线程，为异步操作
     */
    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25ee4cd6f4eaaa55d29f273165942e73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25ee4cd6f4eaaa55d29f273165942e73");
            return;
        }
        // 防空判断
        if (!isJsContextValid()
                || !mCallCreatedOnce.compareAndSet(false, true)) {
            return;
        }
        asyncCallJSMethod("created");
    }

    // Private method


    /**
     * 加载JS文件 - 此方法为异步
     *
     * @param jsContent jsContent
     */
    private void loadBundleJs(final String jsContent, final MachRecord record) {
        if (PatchProxy.isSupport(new Object[]{jsContent, record}, this, changeQuickRedirect, false, "47aa03e9efb2e52b6c36090cc438e09c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsContent, record}, this, changeQuickRedirect, false, "47aa03e9efb2e52b6c36090cc438e09c");
            return;
        }
        if (!isJsContextValid() || TextUtils.isEmpty(jsContent)) {
            return;
        }
        // If the JS handler is null, nothing is posted and the bundle silently stays unloaded.
        final Handler jsHandler = mJsExecutor.getJSHandler();
        if (jsHandler != null) {
            jsHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "272ac74d502dff159720e74529f01e64", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "272ac74d502dff159720e74529f01e64");
                        return;
                    }
                    // Any exception is logged and reported. mExcJsOnce stays set, so the bundle is not
                    // retried until onReset or onDestroy, and the end stage is not recorded.
                    try {
                        // The engine must be created before globals are injected, and the globals
                        // injected before the bundle runs. That way the bundle's top-level code
                        // can use console, MachEnvironment and MachNative.
                        PerformanceMonitor.recordStage(record, "createJsEngine_start");
                        // 1. 初始化JS引擎
                        mJsExecutor.createJSExecutor();
                        // 2. 注入默认对象
                        // 注入MACH console
                        mJsExecutor.injectGlobalJSObject("console", new Value(new MachJSConsole(mMach)));
                        // 注入MACH Env
                        JSONObject envObject = new JSONObject();
                        // MachEnvironment exposes a constant mach_version field to the script.
                        envObject.put("mach_version", "0.1");
                        mJsExecutor.injectGlobalJSObject("MachEnvironment", new Value(envObject));
                        // 注入MACH其他内置对象
                        mJsExecutor.injectGlobalJSObject("MachNative", new Value(new MachNativeModule(mMach)));
                        // 3.执行JS代码
                        mJsExecutor.executeJS(jsContent, "app.js");
                        PerformanceMonitor.recordStage(record, "createJsEngine_end");
                    } catch (Exception e) {
                        MachLog.error(TAG, "loadBundleJs error::" + Log.getStackTraceString(e));
                        if (mMach != null) {
                            MachRenderErrors.handleJsThreadException(mMach, e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Tears down the script context but keeps the looper and mInitOnce, so the next load reuses
     * the same executor thread.
     */
    @Override
    public void onReset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "576cb693f67575debd5fdec0de63f6b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "576cb693f67575debd5fdec0de63f6b1");
            return;
        }
        destroyInternal(false);
    }


    /**
     * Also quits the executor's looper. mInitOnce is cleared after that completes, so a later
     * initJsEngine creates a fresh executor.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c50be184610e9fd4a65103a708161028", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c50be184610e9fd4a65103a708161028");
            return;
        }
        destroyInternal(true);
    }

    private void destroyInternal(boolean withQuitLooper) {
        if (PatchProxy.isSupport(new Object[]{withQuitLooper ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "2e57d4cdc3135f7f9b81ffcbf29d7883", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{withQuitLooper ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "2e57d4cdc3135f7f9b81ffcbf29d7883");
            return;
        }
        // Does nothing when the bundle had no JS or no executor exists. Otherwise both once-flags
        // are cleared right away, before the asynchronous destroy finishes.
        if (isJsAvailable && mJsExecutor != null) {
            mExcJsOnce.set(false);
            mCallCreatedOnce.set(false);
            if (mInitOnce.get()) {
                mJsExecutor.destroy(withQuitLooper, new VoidJSResult() {
                    @Override
                    public void onResult() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "170beab7991c75201e9b98eff9f0a146", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "170beab7991c75201e9b98eff9f0a146");
                            return;
                        }
                        // Only a full destroy allows the executor to be created again. A reset
                        // keeps mInitOnce set.
                        if (withQuitLooper) {
                            mInitOnce.set(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Every JS entry point in this class depends on all three conditions: the template has JS, an
     * executor exists, and the activity is still valid.
     */
    private boolean isJsContextValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95aa2d527ca04d0553adba41aef74de2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95aa2d527ca04d0553adba41aef74de2");
        }
        return isJsAvailable && mJsExecutor != null && MachUtils.isActivityValid(mActivity);
    }

}

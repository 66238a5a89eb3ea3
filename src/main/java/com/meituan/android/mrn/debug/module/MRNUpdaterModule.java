/*
 * Lets JavaScript read and change how bundle updates are checked: the update environment and host,
 * the polling interval, and when to run a check. getConstants gives JavaScript the keys the
 * setters write under, plus the supported environments. Switching environment saves the choice,
 * resets paths and re-initialises the bundle manager on the updater's looper. It then queues an
 * update check until business initialisation and destroys the engines held in the engine queue.
 * Each bridge method reports failure by rejecting its promise.
 */
package com.meituan.android.mrn.debug.module;

import android.os.Handler;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.meituan.android.mrn.common.MRNPreferenceHelper;
import com.meituan.android.mrn.common.MRNSettingsHelper;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEnvironmentManager;
import com.meituan.android.mrn.engine.MRNPathManager;
import com.meituan.android.mrn.update.BundleUpdater;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import javax.annotation.Nullable;

public class MRNUpdaterModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNUpdaterModule";

    public MRNUpdaterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> map = new HashMap<>();
        // These strings match the literals used by setCurrentMrnEnvironment and the polling
        // interval methods, so JavaScript reads the same stored values; change them together.
        map.put("STORAGE_KEY_CHECK_UPDATE_ENVIRONMENT", "mrn-mrn_check_update_environment");
        map.put("STORAGE_KEY_LOOP_INTERVAL", "loop_interval");
	map.put("UPDATE_ENVIRONMENTS", Arguments.makeNativeArray((Object) MRNEnvironmentManager.getUpdateEnvironments())); //支持的更新环境
        return map;
    }

    //获取当前环境
    @ReactMethod
    @Deprecated
    public void getCurrentMrnEnvironment(Promise promise) {
        try {
            promise.resolve(MRNEnvironmentManager.getCurrentEnvironment(getReactApplicationContext()));
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    @Deprecated
    public void setCurrentMrnEnvironment(String environment, Promise promise) {
        ReactApplicationContext reactContext = getReactApplicationContext();
        // A null or empty environment skips saving and the change notification, but the reset,
        // re-initialisation, update check and engine teardown below still run, and the promise
        // still resolves true.
        if (!TextUtils.isEmpty(environment)) {
            MRNPreferenceHelper.putString(reactContext, "mrn-mrn_check_update_environment", environment);
            BundleUpdater.getInstance().onEnvironmentChanged();
        }
        try {
            MRNPathManager.getInstance().reset();

            // The bundle manager is re-initialised on the updater's looper thread, not the calling
            // one, so this method may resolve before that work runs.
            new Handler(BundleUpdater.getInstance().getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MRNBundleManager.sharedInstance().init();
                }
            });

            // The update check waits for business initialisation instead of running at once.
            MRNBundleManager.sharedInstance().executeWhenBusinessInitialized(new Runnable() {
                @Override
                public void run() {
                    BundleUpdater.getInstance().checkUpdate();
                }
            });

            // Engines are destroyed last, after the new initialisation and check have been queued.
            destroyAllInstance();
            promise.resolve(true);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    @Deprecated
    public void getCheckUpdateEnvironments(Promise promise) {
        try {
            String[] updateEnvironments = MRNEnvironmentManager.getUpdateEnvironments();
            WritableArray array = new WritableNativeArray();
            // A null environment list resolves an empty array rather than failing.
            if (updateEnvironments != null) {
                for (String environment : updateEnvironments) {
                    array.pushString(environment);
                }
            }
            promise.resolve(array);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void checkUpdateAll(Promise promise) {
        try {
            BundleUpdater.getInstance().checkUpdate();
            promise.resolve(true);
        } catch (Exception e) {
            // Any failure is reported with a fixed code and message, without the original
            // exception; success only means checkUpdate returned without throwing.
            promise.reject("CHECKOUT_UPDATE_ERROR", "更新失败");
        }
    }

    @ReactMethod
    public void getCheckUpdateHost(Promise promise) {
        try {
            promise.resolve(MRNEnvironmentManager.getCheckUpdateHost(getReactApplicationContext()));
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    // 销毁当前所有实例
    @Deprecated
    private void destroyAllInstance() {
        Queue<MRNEngine> engineQueue = EngineManager.getInstance().getEngineQueue();
        // A null or empty queue is left alone; otherwise each non-null engine is destroyed, and
        // the queue is then cleared so it is empty afterwards.
        if (engineQueue != null && engineQueue.size() != 0) {
            for (MRNEngine weakReference : engineQueue) {
                if (weakReference != null) {
                    weakReference.destroy();
                }
            }
            EngineManager.getInstance().getEngineQueue().clear();
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    @Deprecated
    public void setPollingInterval(int interval, Promise promise) {
        try {
            ReactApplicationContext reactContext = getReactApplicationContext();
            // Without a context nothing is stored, yet the promise still resolves true; the
            // interval is saved as given, with no range check.
            if (reactContext != null && !TextUtils.isEmpty("loop_interval")) {
                MRNSettingsHelper.getInstance(reactContext).putInt("loop_interval", interval);
            }
            promise.resolve(true);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    @Deprecated
    public void getPollingInterval(Promise promise) {
        try {
            // -1 is passed as the default for an unset interval.
            promise.resolve(MRNSettingsHelper.getInt(getReactApplicationContext(), "loop_interval", -1));
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

}

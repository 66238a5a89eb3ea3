/*
 * Exposes host-app configuration values to React Native JavaScript, with each bridge method
 * answering through a Promise. Every method except getName first asks the Robust patch hook
 * whether a patch covers the call; if so it dispatches there and returns, leaving the promise
 * untouched by this code. Otherwise it looks up the provider via ConfigProviderFactory, reads one
 * value, and resolves with it, or rejects with whatever was thrown and prints its stack trace.
 * getAppInfo gathers the same values into a single map. The only state is the static hook field,
 * which every method reads the same way.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.android.mrn.config.AvailabilityEvent;
import com.meituan.android.mrn.config.ConfigProviderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Bridge module whose methods are all independent: none relies on another having run first, and
 * none caches a provider value, so each call reads the current configuration afresh.
 */
public class AppProviderModule extends ReactContextBaseJavaModule {

    // Robust hot-patch hook: each method delegates to an installed patch when one is present.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The superclass call must come first in Java, so base-module setup always happens, even when
     * a patch then handles the rest of construction.
     */
    public AppProviderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        // Copying the static field into a local means the support check and the dispatch use the
        // same hook, even if the field is reassigned between the two calls.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87ace22d70fe2764130570d5acc5d208", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87ace22d70fe2764130570d5acc5d208");
        }
    }

    /**
     * React Native's NativeModules registry exposes the module to JavaScript under this name, so
     * renaming it breaks every JavaScript caller.
     */
    public static final String MODULE_NAME = "MRNAppProviderModule";

    @Override
    public String getName() {
        // Not routed through the patch hook, unlike every other method here, so the registered
        // name cannot be changed by a patch.
        return MODULE_NAME;
    }

    @ReactMethod
    public void getAppName(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "227a27142d976b1d21e4a712751cd4bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "227a27142d976b1d21e4a712751cd4bd");
            // Returning here prevents the normal body from also settling the promise after the
            // patch has taken the call.
            return;
        }
        // Catching Throwable rather than Exception means errors from the factory lookup or the
        // getter reject the promise instead of leaving the JavaScript side waiting.
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getAppName());
        } catch (Throwable th) {
            // Rejecting before printing keeps the promise settled even if logging the trace were
            // to fail.
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getAppId(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09d614f05fcc4c58c401a7645539bc43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09d614f05fcc4c58c401a7645539bc43");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getAppId());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getPerfAppToken(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c253aa69e7b4b83b73bb3cfd8406ddb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c253aa69e7b4b83b73bb3cfd8406ddb");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getPerfAppToken());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getPerfAppName(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac46f2a201b2a5695a4ca13380402178", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac46f2a201b2a5695a4ca13380402178");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getPerfAppName());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getPerfDebugAppToken(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "592089c13f64c216a5e1c1b8574ef907", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "592089c13f64c216a5e1c1b8574ef907");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getPerfDebugAppToken());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getPerfDebugAppName(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f93ed0b7b7847c505bc7e7a1e4ad5d2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f93ed0b7b7847c505bc7e7a1e4ad5d2b");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getPerfDebugAppName());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getChannel(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f067299c14ccf69488efb153c62bed5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f067299c14ccf69488efb153c62bed5c");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getChannel());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getDeviceId(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45471ced59781252c1dff2a37bba79aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45471ced59781252c1dff2a37bba79aa");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getDeviceId());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getVersionName(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d84044a5b0f71394b6ef80c51627e2ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d84044a5b0f71394b6ef80c51627e2ce");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getVersionName());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getVersionCode(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "308e5187518a0a4226dc7dd6dcf2bcc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "308e5187518a0a4226dc7dd6dcf2bcc7");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getVersionCode());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getBuildNumber(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0bad18795ef27bf763649d527d8e704c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0bad18795ef27bf763649d527d8e704c");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getBuildNumber());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getMRNVersion(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7168a4cc9d5a6585ebfdfcd9b77c035", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7168a4cc9d5a6585ebfdfcd9b77c035");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getMRNVersion());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getPrefix(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ed5de1576aaf4b088a0ddef80af9ef3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ed5de1576aaf4b088a0ddef80af9ef3");
            return;
        }
        try {
            // The returned provider is discarded; the call remains so that a failing factory
            // lookup still turns into a rejection.
            ConfigProviderFactory.getConfigProvider();
            callback.resolve((Object) null);
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getUUID(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d39589d702209eb5c66eb99a6b6c4ae9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d39589d702209eb5c66eb99a6b6c4ae9");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getUUID());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getNetworkStatus(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70dbc827671dda715977a66f39e0a204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70dbc827671dda715977a66f39e0a204");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getNetworkStatus());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getKnbWebUrl(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "78467c9e88a9b1b77b9bea48b4a4c6c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "78467c9e88a9b1b77b9bea48b4a4c6c9");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().getKnbWebUrl());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void isInternalApp(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f74cb4429d6e62a995c9783c4f85ff78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f74cb4429d6e62a995c9783c4f85ff78");
            return;
        }
        try {
            callback.resolve(ConfigProviderFactory.getConfigProvider().isInternalApp());
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void useTag(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8487f6ff95b2a6abbc90269e695b1c85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8487f6ff95b2a6abbc90269e695b1c85");
            return;
        }
        try {
            ConfigProviderFactory.getConfigProvider();
            callback.resolve(false);
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void getPlatform(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a173f7efd11d54918a6f76b267f9dc97", 4611686018427387904L)) {
            // Uses if/else instead of an early return; the effect is the same, and the promise is
            // settled only in the unpatched branch.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a173f7efd11d54918a6f76b267f9dc97");
        } else {
            callback.resolve("Android");
        }
    }

    @ReactMethod
    public void getAppInfo(Promise callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c72cc317d262ad911a7db052506a6939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c72cc317d262ad911a7db052506a6939");
            return;
        }
        // If any getter throws, the whole call rejects and no partial map is sent, unlike separate
        // calls where only the failing field would reject.
        try {
            WritableMap map = new WritableNativeMap();
            // Fetched once, so every field in the map comes from the same provider instance rather
            // than one lookup per field.
            AvailabilityEvent configProvider = ConfigProviderFactory.getConfigProvider();
            map.putString("appName", configProvider.getAppName());
            // appId and versionCode go in with putInt to match their int getters; changing a
            // getter's type means changing the put method here too.
            map.putInt("appId", configProvider.getAppId());
            map.putString("perfAppName", configProvider.getPerfAppName());
            map.putString("perfAppToken", configProvider.getPerfAppToken());
            map.putString("perfDebugAppName", configProvider.getPerfDebugAppName());
            map.putString("perfDebugAppToken", configProvider.getPerfDebugAppToken());
            map.putString("channel", configProvider.getChannel());
            map.putString("deviceId", configProvider.getDeviceId());
            map.putString("versionName", configProvider.getVersionName());
            map.putInt("versionCode", configProvider.getVersionCode());
            map.putString("buildNumber", configProvider.getBuildNumber());
            map.putString("mrnVersion", configProvider.getMRNVersion());
            // The key is written with an explicit null, matching getPrefix, so JavaScript sees a
            // prefix key whose value is null.
            map.putString("prefix", null);
            map.putString("uuid", configProvider.getUUID());
            map.putString("networkStatus", configProvider.getNetworkStatus());
            map.putString("knbWebUrl", configProvider.getKnbWebUrl());
            // platform and useTag are constants matching getPlatform and useTag, and keeping them
            // the same keeps both JavaScript paths consistent.
            map.putString("platform", "Android");
            map.putBoolean("isInternalApp", configProvider.isInternalApp());
            map.putBoolean("useTag", false);
            // The map is handed to the promise only after every field is set, so JavaScript never
            // sees a half-filled result.
            callback.resolve(map);
        } catch (Throwable th) {
            callback.reject(th);
            th.printStackTrace();
        }
    }
}

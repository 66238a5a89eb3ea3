/*
 * Process-wide singleton that stores the host's HybridProvider and Application and exposes them
 * through static getters. Callers must assign the public hybridProvider field before any getter
 * that reads it, or getHybridProvider throws. Every static method first asks the patch proxy
 * whether a patch takes over the call, and if so returns the patch's result instead of running its
 * own body.
 */
package com.meituan.android.neohybrid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.AppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hybrid 全局入口，持有 {@link HybridProvider} 与 Application
 */
public final class NeoHybrid {

    /**
     * Patch hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Assigned directly by the host; getHybridProvider rejects a null value with a
     * RuntimeException.
     */
    public HybridProvider hybridProvider;

    /**
     * Lint flags a Context held by a static-reachable object, but an Application lives as long as
     * the process, so the warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public Application application;

    /**
     * Holder idiom: the JVM builds the instance once, on first use of this class, and class
     * initialization makes concurrent first calls see that one instance.
     */
    public static final class InstanceHolder {
        private static final NeoHybrid instance = new NeoHybrid();

        public static NeoHybrid getInstance() {
            return instance;
        }
    }

    public static NeoHybrid getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, redirect, true, "57f5eacfd65b1f0746b18137948cb481", 4611686018427387904L)) {
            return (NeoHybrid) PatchProxy.accessDispatch(args, null, redirect, true, "57f5eacfd65b1f0746b18137948cb481");
        }
        return InstanceHolder.getInstance();
    }

    private NeoHybrid() {
    }

    public static HybridProvider getHybridProvider() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, redirect, true, "f41690419480cf3f718a93996abd2f48", 4611686018427387904L)) {
            return (HybridProvider) PatchProxy.accessDispatch(args, null, redirect, true, "f41690419480cf3f718a93996abd2f48");
        }
        // Failing here gives one clear error instead of a null reference at each provider call.
        if (getInstance().hybridProvider == null) {
            throw new RuntimeException("mHybridProvider must not be null");
        }
        return getInstance().hybridProvider;
    }

    public static String getServerUrl() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, redirect, true, "ad175cf59a7471e0a9f1b5d4538ca6fb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "ad175cf59a7471e0a9f1b5d4538ca6fb");
        }
        // Example: a base URL of null or "" yields the fixed default, while any non-empty value is
        // returned as is; the provider is asked twice.
        return TextUtils.isEmpty(getHybridProvider().getBaseUrl()) ? "https://pay.example" : getHybridProvider().getBaseUrl();
    }

    public static Application getApplication() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, redirect, true, "30894b8519cf9ab45d95934a5285a57d", 4611686018427387904L)) {
            return (Application) PatchProxy.accessDispatch(args, null, redirect, true, "30894b8519cf9ab45d95934a5285a57d");
        }
        return getInstance().application;
    }

    /**
     * 判断上层是否为内部用户
     */
    public static boolean isInternalUser() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, redirect, true, "e9d9e9cc0fbf88fd41ee702f84a258a4", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "e9d9e9cc0fbf88fd41ee702f84a258a4");
        }
        // A debuggable build counts as internal before the provider is consulted, so the provider
        // need not be set on this path.
        if (AppUtils.isDebuggable(getApplication())) {
            return true;
        }
        // 内部测试环境且为内部用户组
        Object[] testArgs = new Object[0];
        // A second, separate patch hook can decide the environment and group check on its own.
        if (PatchProxy.isSupport(testArgs, null, redirect, true, "5dfc0299ed7878d6378f889f4d5c8322", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(testArgs, null, redirect, true, "5dfc0299ed7878d6378f889f4d5c8322");
        }
        // Both strings must match exactly; calling equals on the literals makes a null environment
        // or group give false rather than throw.
        return "meituaninternaltest".equals(NeoHybrid.getHybridProvider().getEnvironment())
                && "group".equals(NeoHybrid.getHybridProvider().getUserGroup());
    }

}

/*
 * Base class for a page module that sits over an Activity's WebView and manages a progress dialog,
 * a local broadcast receiver and event reporting. Subclasses supply init and getDelegate; build
 * runs the former and getContentView returns the latter. showProgress creates the dialog and
 * hideProgress tears it down, and cancelling the dialog releases the module through
 * DialogCancelListener. destroy hides the dialog and unregisters any receiver. isMemoryAvailable
 * reports false on low-end devices or under system low memory.
 */
package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.widget.EHProgressDialog;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehcore.tools.ModuleRegistry;
import com.sankuai.ehwebview.util.MemoryUtils;
import com.sankuai.ehcore.util.UrlMatcher;

import java.util.Map;

public abstract class WebModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by subclasses. When it is non-null, destroy unregisters it from the
     * LocalBroadcastManager of the activity.
     */
    protected BroadcastReceiver receiver;
    protected Activity activity;
    /**
     * hideProgress resets this to null. A dialog closed another way stays referenced but not
     * showing, and showProgress treats it as absent.
     */
    protected EHProgressDialog progressDialog;
    protected String pageKey;
    protected boolean ready = false;
    protected boolean closing = false;
    private WebView webView;

    public WebModule(Activity activity, WebView webView) {
        Object[] args = new Object[2];
        args[0] = activity;
        args[1] = webView;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "118d8c0159443f5f0897e4bcb2da87c7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "118d8c0159443f5f0897e4bcb2da87c7");
            return;
        }
        this.activity = activity;
        this.webView = webView;
        this.pageKey = AppUtil.generatePageInfoKey(this);
    }

    public abstract void init();

    /**
     * These hooks have empty default bodies; subclasses override the ones they need.
     */
    public void onEvent(int event) {

    }

    public void onEventResult(int event, boolean result) {

    }

    public void onPause() {

    }

    public abstract ModuleDelegate getDelegate();

    /**
     * 状态填好后由 EHContentWrapper 调用：开始展示
     */
    public final void build() {
        init();
    }

    /**
     * 替代页面原内容视图的容器
     */
    public final ModuleDelegate getContentView() {
        return getDelegate();
    }

    /**
     * 页面销毁：收起进度框，注销广播
     */
    public void destroy() {
        hideProgress();
        unregisterReceiver2();
    }

    public final void showProgress() {
        Object[] args0 = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args0, this, redirect, false, "e8dfe62f3a288c35e5299599301cd298", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args0, this, redirect, false, "e8dfe62f3a288c35e5299599301cd298");
        } else if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            this.progressDialog = new EHProgressDialog(this.activity);
            this.progressDialog.setOnCancelListener(DialogCancelListener.create(this));
            this.progressDialog.show();
        }
    }

    public final void hideProgress() {
        Object[] args0 = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args0, this, redirect, false, "b16f03deba91728033bab89af259b2c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args0, this, redirect, false, "b16f03deba91728033bab89af259b2c7");
        } else if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    public final void reportEvent(String key, Map<String, Object> customParam, boolean realTime) {
        Object[] args = new Object[3];
        args[0] = key;
        args[1] = customParam;
        args[2] = realTime ? (byte) 1 : (byte) 0;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fc66ab6302c9df1da2a74baf7d5de24a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fc66ab6302c9df1da2a74baf7d5de24a");
            return;
        }
        String query = ModuleRegistry.getState(this).url != null ? Uri.parse(ModuleRegistry.getState(this).url).getQuery() : "";

        // Sends the normalized URL, the raw query and the caller's params under the state's module
        // id. realTime is passed through unchanged.
        EhLogger.reportRealtime(
                ModuleRegistry.getState(this).getModuleId(), key,
                new EhLogger.LogBuilder().put("url", UrlMatcher.normalize(ModuleRegistry.getState(this).url))
                        .put("query", query).putAll(customParam).params, realTime);
    }

    public final String getUrl() {
        Object[] args0 = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args0, this, redirect, false, "2468f1e3fa3ee3542942b5fac37688b1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args0, this, redirect, false, "2468f1e3fa3ee3542942b5fac37688b1");
        }
        return this.webView != null ? this.webView.getUrl() : "null";
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final boolean isMemoryAvailable() {
        Object[] args0 = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args0, this, redirect, false, "f16467054189b938615548cc85c3b99a", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args0, this, redirect, false, "f16467054189b938615548cc85c3b99a");
        }
        // Not available on low-end devices (cached total memory check)
        Object[] lowEndArgs = new Object[0];
        ChangeQuickRedirect deviceRedirect = MemoryUtils.changeQuickRedirect;
        boolean lowEndDevice;
        if (PatchProxy.isSupport(lowEndArgs, null, deviceRedirect, true, "d9ddc85c0810bc91fc4b3ead73aadfa1", 4611686018427387904L)) {
            lowEndDevice = (Boolean) PatchProxy.accessDispatch(lowEndArgs, null, deviceRedirect, true, "d9ddc85c0810bc91fc4b3ead73aadfa1");
        } else {
            // Computed once per process and kept in MemoryUtils.cachedFlag. Later calls reuse
            // it.
            if (MemoryUtils.cachedFlag == null) {
                Object[] totalMemoryArgs = new Object[0];
                ChangeQuickRedirect totalMemoryRedirect = MemoryUtils.changeQuickRedirect;
                boolean lowTotalMemory;
                if (PatchProxy.isSupport(totalMemoryArgs, null, totalMemoryRedirect, true, "97c47de06e57ac371084bd759fc05539", 4611686018427387904L)) {
                    lowTotalMemory = (Boolean) PatchProxy.accessDispatch(totalMemoryArgs, null, totalMemoryRedirect, true,
                            "97c47de06e57ac371084bd759fc05539");
                } else {
                    int totalMemory = MemoryUtils.getTotalMemoryKb();
                    // The reading counts as low-end when it is positive and at most 1024 after
                    // integer division by 1024. For example, 1,048,576 gives 1024 and counts as
                    // low, while 2,000,000 gives 1953 and does not. A reading of 0 or below never
                    // counts.
                    lowTotalMemory = totalMemory > 0 && totalMemory / 1024 <= 1024;
                }
                MemoryUtils.cachedFlag = lowTotalMemory;
            }
            lowEndDevice = MemoryUtils.cachedFlag;
        }
        if (lowEndDevice) {
            return false;
        }
        // Not available while the system reports low memory
        Context context = this.activity;
        Object[] lowMemoryArgs = new Object[1];
        lowMemoryArgs[0] = context;
        ChangeQuickRedirect lowMemoryRedirect = MemoryUtils.changeQuickRedirect;
        boolean lowMemory;
        if (PatchProxy.isSupport(lowMemoryArgs, null, lowMemoryRedirect, true, "45e8cb9d06f5e556bcb094ed285649f3", 4611686018427387904L)) {
            lowMemory = (Boolean) PatchProxy.accessDispatch(lowMemoryArgs, null, lowMemoryRedirect, true, "45e8cb9d06f5e556bcb094ed285649f3");
        } else {
            // If no ActivityManager is returned, MemoryInfo keeps its default lowMemory of false,
            // so memory counts as available.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }
            lowMemory = memoryInfo.lowMemory;
        }
        return !lowMemory;
    }

    public void unregisterReceiver2() {
        Object[] args0 = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args0, this, redirect, false, "9e41b296c51694c30ee73cdf92369afd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args0, this, redirect, false, "9e41b296c51694c30ee73cdf92369afd");
        } else if (this.receiver != null) {
            // Does nothing when no receiver was set. The activity serves as the
            // LocalBroadcastManager context.
            LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.receiver);
        }
    }
}

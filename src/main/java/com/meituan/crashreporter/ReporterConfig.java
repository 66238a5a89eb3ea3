/*
 * Supplies per-component crash-report settings: subclasses must give a name and an id, and the
 * other getters default to empty strings or -1 unless overridden. The app name is read from the
 * application's manifest meta-data through a context held by a shared singleton. The crash handler
 * defaults to a new CrashReportLimiter. Both concrete non-trivial getters first consult the static
 * redirect and return the patched result when PatchProxy reports support.
 */
package com.meituan.crashreporter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashHandler;
import com.meituan.snare.CrashReportLimiter;

public abstract class ReporterConfig {
    /**
     * Static and shared by all instances; getAppName and getSnareHandler pass it to PatchProxy to
     * decide whether their own bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return 部件名
     */
    public abstract String getReporterName();

    /**
     * @return 部件的id
     */
    public abstract String getReporterId();

    /**
     * @return 自定义文本信息
     */
    public String getExtraInfo() {
        return "";
    }

    /**
     * @return 部件中用户的id
     */
    public String getUserId() {
        return "";
    }

    /**
     * @return 部件中渠道名
     */
    public String getChannelName() {
        return "";
    }

    /**
     * @return 部件中session的id
     */
    public long getSessionId() {
        // Defaults to -1 rather than 0 when no subclass supplies a session.
        return -1L;
    }

    /**
     * @return 自定义tag
     */
    public String getCustomTag() {
        return "";
    }

    /**
     * @return 应用 meta-data 中的 APP_NAME，读取失败时为空字符串
     */
    public String getAppName() {
        // The array is empty because the method takes no parameters; the same array goes to both
        // the support check and the dispatch.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // 热修复补丁存在时交由补丁处理
        if (PatchProxy.isSupport(args, this, redirect, false, "4da3aabcb3f2d362bc71e99e96584083", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "4da3aabcb3f2d362bc71e99e96584083");
        }
        // The context comes from a shared singleton field, so this returns "" until that field is
        // set.
        Context context = ActionBarMenuPopup.getInstance().context;
        if (context == null) {
            return "";
        }
        // This stays "" only when the lookup throws; a missing APP_NAME key lets Bundle.getString
        // return null instead.
        String appName = "";
        // Any Throwable, such as NameNotFoundException or a NullPointerException when the app has
        // no meta-data bundle, is swallowed and the default is returned.
        try {
            appName = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("APP_NAME");
        } catch (Throwable ignore) {
        }
        return appName;
    }

    /**
     * @return 捕获异常时使用的handler
     */
    public CrashHandler getSnareHandler() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // 热修复补丁存在时交由补丁处理
        if (PatchProxy.isSupport(args, this, redirect, false, "7ed9defe0243c87d353346d306ea8af7", 4611686018427387904L)) {
            return (CrashHandler) PatchProxy.accessDispatch(args, this, redirect, false, "7ed9defe0243c87d353346d306ea8af7");
        }
        // A new instance is built on each call; subclasses override this to supply another
        // handler.
        return new CrashReportLimiter();
    }
}

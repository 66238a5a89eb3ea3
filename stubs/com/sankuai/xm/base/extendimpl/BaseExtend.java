// Stand-in for the maker's chat SDK (not served): the platform helper the SDK registers for itself, answered from
// Android and the login settings.
package com.sankuai.xm.base.extendimpl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.util.net.NetworkUtils;
import com.sankuai.xm.extend.CrashReporter;
import com.sankuai.xm.extend.PlatformHelper;
import com.sankuai.xm.extendwrapper.DataReportMagicWrapper;
import com.sankuai.xm.login.LoginConfig;
import com.sankuai.xm.network.setting.NetworkSetting;

import java.util.Locale;

public final class BaseExtend implements PlatformHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final BaseExtend instance = new BaseExtend();
    public volatile boolean initialized;
    public Context context;
    public short appId;
    private Listener listener;

    public static BaseExtend getInstance() {
        return instance;
    }

    public final CrashReporter getCrashReporter() {
        return DataReportMagicWrapper.getInstance();
    }

    @Override
    public final String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public final byte[] decodeBytes(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }

    @Override
    public final String encodeBoolean(boolean b) {
        return b ? "1" : "0";
    }

    @Override
    public final Thread newThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }

    @Override
    public final void setThreadPriority(Thread t, int priority) {
        t.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
    }

    @Override
    public final String getDeviceId() {
        return context == null ? "" : String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    public final String getUserId() {
        return String.valueOf(LoginConfig.Holder.INSTANCE.loginUid);
    }

    @Override
    public final String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public final String getToken() {
        return LoginConfig.Holder.INSTANCE.loginToken;
    }

    @Override
    public final int getPort() {
        return 0;
    }

    @Override
    public final short getMode() {
        return (short) NetworkSetting.getInstance().mode;
    }

    @Override
    public final short getFlags() {
        return 0;
    }

    @Override
    public final int getTimeout() {
        return 15000;
    }

    @Override
    public final int getMaxRetries() {
        return 2;
    }

    @Override
    public final boolean isEnabled() {
        return initialized;
    }

    /**
     * The network type: 0 none, 1 wifi, 2 mobile, 3 other.
     */
    @Override
    public final int getLevel() {
        return NetworkUtils.getNetworkType(context);
    }

    @Override
    public final boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public final String getChannel() {
        return String.valueOf(LoginConfig.Holder.INSTANCE.channel);
    }

    @Override
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isOnline() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public final String getLocale() {
        return Locale.getDefault().toString();
    }

    @Override
    public final String getRegion() {
        return Locale.getDefault().getCountry();
    }
}

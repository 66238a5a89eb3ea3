package com.sankuai.waimai.foundation.location;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.Loader;
import android.util.Log;
import android.util.Pair;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.singleton.AppContextHolder;

/**
 * 定位模块的环境：初始化参数、定位加载器、日志与打点
 */
public class Debug {
    private static final String TAG = "WmLocation";

    /**
     * 接入定位模块的 App
     */
    public enum Source {
        wm_app
    }

    /**
     * 接入方提供定位加载器；未提供时使用默认的设备定位
     */
    public interface InitCallback {
        Loader<MtLocation> createLocationLoader(Context context, long interval);
    }

    private static final Debug INSTANCE = new Debug();
    private static boolean debug;
    private static Source source = Source.wm_app;

    private Context context;
    private InitCallback callback;
    private String regeoKey = "";
    private String naviId = "";

    public static Debug getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, boolean isDebug, Source appSource, InitCallback initCallback) {
        INSTANCE.context = application;
        INSTANCE.callback = initCallback;
        debug = isDebug;
        source = appSource;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isWaimaiApp() {
        return source == Source.wm_app;
    }

    public Context getContext() {
        return context != null ? context : AppContextHolder.context;
    }

    public String getRegeoKey() {
        return regeoKey;
    }

    public void setRegeoKey(String regeoKey) {
        this.regeoKey = regeoKey;
    }

    public String getRegeoSource() {
        return source.name();
    }

    public String getNaviId() {
        return naviId;
    }

    /**
     * 定位加载器：interval 大于 0 时持续定位，每 interval 毫秒至多交付一次；否则只交付一次
     */
    public Loader<MtLocation> createLocationLoader(Context context, long interval) {
        if (callback != null) {
            return callback.createLocationLoader(context, interval);
        }
        LoadConfigImpl config = new LoadConfigImpl();
        config.set("deliverInterval", String.valueOf(interval));
        LocationLoaderFactory.LoadStrategy strategy = interval > 0 ? LocationLoaderFactory.LoadStrategy.timer
                : LocationLoaderFactory.LoadStrategy.normal;
        return new LocationLoaderFactoryImpl(new MasterLocatorFactoryImpl().createMasterLocator(context, null, null, null, regeoKey, 0, 0))
                .createMtLocationLoader(context, strategy, config, Looper.getMainLooper());
    }

    public boolean isLocationEnabled(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    public void reportCat(int code, String msg, long startTime) {
        Log.i(TAG, "cat " + code + " " + msg + " " + (android.os.SystemClock.elapsedRealtime() - startTime) + "ms");
    }

    @SafeVarargs
    public final void log(String tag, String msg, Pair<String, ?>... pairs) {
        if (!debug) {
            return;
        }
        StringBuilder sb = new StringBuilder(msg);
        for (Pair<String, ?> pair : pairs) {
            sb.append(' ').append(pair.first).append('=').append(pair.second);
        }
        Log.d(tag, sb.toString());
    }
}

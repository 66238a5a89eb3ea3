package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps installed on the device, read again off the caller's thread when asked.
 */
public final class ApplistProvider {

    private static volatile ApplistProvider sInstance;

    private final Context context;
    private volatile List<String> appList = new ArrayList<>();

    private ApplistProvider(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static ApplistProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ApplistProvider.class) {
                if (sInstance == null) {
                    sInstance = new ApplistProvider(context);
                }
            }
        }
        return sInstance;
    }

    public void addAppListAsync() {
        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> list = new ArrayList<>();
                    for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                        list.add(info.packageName);
                    }
                    appList = list;
                } catch (Throwable t) {
                    LogUtils.log(ApplistProvider.class, t);
                }
            }
        });
    }
}

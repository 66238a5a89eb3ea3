package com.meituan.android.common.locate.provider;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The name of the process the SDK runs in, for per-process files.
 */
public final class ProcessInfoProvider {

    private static volatile ProcessInfoProvider sInstance;

    private final String processName;

    private ProcessInfoProvider(Context context) {
        String name = context.getPackageName();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == android.os.Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        } catch (Throwable e) {
            // keeps the package name
        }
        processName = name;
    }

    public static ProcessInfoProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ProcessInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new ProcessInfoProvider(context);
                }
            }
        }
        return sInstance;
    }

    /** The process name with the characters a folder name can't hold (":") replaced by "_". */
    public String getDirSafeProcessName() {
        return processName == null ? "" : processName.replace(':', '_');
    }
}

package com.sankuai.meituan.takeoutnew.app.init.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 进程判断：主进程记为 1，其他进程记为 2；任务的 process() 是这两位的组合（3 表示所有进程）
 */
public final class InitUtils {

    public static final int PROCESS_MAIN = 1;
    public static final int PROCESS_OTHER = 2;

    private InitUtils() {
    }

    public static int getCurrentProcess(Application application) {
        return isMainProcess(application) ? PROCESS_MAIN : PROCESS_OTHER;
    }

    public static boolean matchProcess(int currentProcess, AbsInit initTask) {
        return (initTask.process() & currentProcess) != 0;
    }

    public static boolean isMainProcess(Application application) {
        String name = null;
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    name = info.processName;
                }
            }
        }
        return name == null || name.equals(application.getPackageName());
    }
}

package com.dianping.networklog;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The task ids of uploaded log files, by file name ("logan_old_task").
 */
public final class LogPrefs {
    public static ChangeQuickRedirect redirect;

    private LogPrefs() {
    }

    public static void remove(Context context, String fileName) {
        context.getSharedPreferences("logan_old_task", Context.MODE_PRIVATE).edit().remove(fileName).apply();
    }

    public static void saveTaskId(Context context, String fileName, String taskId) {
        context.getSharedPreferences("logan_old_task", Context.MODE_PRIVATE).edit().putString(fileName, taskId).apply();
    }

    public static boolean isTaskUploaded(Context context, String fileName) {
        return context.getSharedPreferences("logan_old_task", Context.MODE_PRIVATE).contains(fileName);
    }
}

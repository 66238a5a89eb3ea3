package com.meituan.android.neohybrid.view;

import android.app.Activity;

/**
 * 加载弹窗超时后强制关闭。
 */
public final class DismissTask implements Runnable {
    private final LoadingDialogManager manager;
    private final Activity activity;

    private DismissTask(LoadingDialogManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public static DismissTask create(LoadingDialogManager manager, Activity activity) {
        return new DismissTask(manager, activity);
    }

    @Override
    public void run() {
        manager.dismiss(true, activity);
    }
}

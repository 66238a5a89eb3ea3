package com.meituan.android.neohybrid.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

/**
 * 收银台加载弹窗：显示后在页面就绪（或超时）时关闭，关闭前通知 dismissListener，关闭后通知 loadingCallback。
 */
public final class LoadingDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final LoadingDialogManager instance = new LoadingDialogManager();

    public ProgressDialog dialog;
    public boolean dismissed;
    public WeakReference<Activity> activityRef;
    public LoadingCallback loadingCallback;
    public DismissListener dismissListener;

    public interface LoadingCallback {
        void onCancel();

        void onFinish(boolean force);
    }

    public interface DismissListener {
        void onBeforeDismiss();
    }

    public static LoadingDialogManager getInstance() {
        return instance;
    }

    /**
     * 关闭该页面的加载弹窗；force 为 true 表示超时等强制关闭。其他页面的调用和重复关闭不起作用。
     */
    public void dismiss(boolean force, Activity activity) {
        if (dismissed || activityRef == null || activityRef.get() != activity) {
            return;
        }
        dismissed = true;
        if (dismissListener != null) {
            dismissListener.onBeforeDismiss();
            dismissListener = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (loadingCallback != null) {
            loadingCallback.onFinish(force);
            loadingCallback = null;
        }
    }
}

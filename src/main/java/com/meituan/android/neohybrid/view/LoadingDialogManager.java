package com.meituan.android.neohybrid.view;

import com.meituan.robust.ChangeQuickRedirect;

public interface LoadingDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;
}

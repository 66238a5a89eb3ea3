package com.meituan.android.cashier.base.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class InstalledAppsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.meituan.android.cashier.base.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class ShowAnimAction {
    public static ChangeQuickRedirect patchRedirect;
}

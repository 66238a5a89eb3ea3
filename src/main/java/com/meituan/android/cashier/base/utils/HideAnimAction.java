package com.meituan.android.cashier.base.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class HideAnimAction {
    public static ChangeQuickRedirect patchRedirect;
}

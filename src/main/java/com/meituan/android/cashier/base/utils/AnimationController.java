package com.meituan.android.cashier.base.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class AnimationController {
    public static ChangeQuickRedirect patchRedirect;
}

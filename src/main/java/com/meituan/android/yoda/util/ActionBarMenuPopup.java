package com.meituan.android.yoda.util;

import com.meituan.robust.ChangeQuickRedirect;

public class ActionBarMenuPopup {
    public static ChangeQuickRedirect changeQuickRedirect;
}

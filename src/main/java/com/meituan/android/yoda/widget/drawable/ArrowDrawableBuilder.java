package com.meituan.android.yoda.widget.drawable;

import com.meituan.robust.ChangeQuickRedirect;

public class ArrowDrawableBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
}

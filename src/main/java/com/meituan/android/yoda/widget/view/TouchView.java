package com.meituan.android.yoda.widget.view;

import com.meituan.robust.ChangeQuickRedirect;

public interface TouchView {
    public static ChangeQuickRedirect changeQuickRedirect;
}

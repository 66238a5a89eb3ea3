package com.meituan.android.yoda.widget.view;

import com.meituan.robust.ChangeQuickRedirect;

public class TextInputView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChangeQuickRedirect patchRedirect;
}

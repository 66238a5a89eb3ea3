package com.meituan.android.yoda.widget.view;

import com.meituan.robust.ChangeQuickRedirect;

public class TextSuccessInputView {
    public static ChangeQuickRedirect patchRedirect;
}

package com.meituan.android.pay.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class PrepayPromptFragment {
    public static ChangeQuickRedirect patchRedirect;
}

package com.meituan.android.pay.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class PrepayAutoSuccessFragment {
    public static ChangeQuickRedirect patchRedirect;
}

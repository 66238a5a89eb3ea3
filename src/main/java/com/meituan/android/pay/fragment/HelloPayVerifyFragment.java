package com.meituan.android.pay.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class HelloPayVerifyFragment {
    public static ChangeQuickRedirect patchRedirect;
}

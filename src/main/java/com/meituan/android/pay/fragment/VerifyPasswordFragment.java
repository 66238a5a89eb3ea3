package com.meituan.android.pay.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class VerifyPasswordFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.meituan.android.payaccount.paymanager.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class SetNoPassPayFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.meituan.android.barcodecashier.base;

import com.meituan.robust.ChangeQuickRedirect;

public class BarCodeBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

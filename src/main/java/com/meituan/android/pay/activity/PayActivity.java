package com.meituan.android.pay.activity;

import com.meituan.robust.ChangeQuickRedirect;

public class PayActivity {
    public static ChangeQuickRedirect patchRedirect;
}

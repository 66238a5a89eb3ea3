package com.meituan.android.pay.sms;

import com.meituan.robust.ChangeQuickRedirect;

public class ErrorTipClickListener {
    public static ChangeQuickRedirect patchRedirect;
}

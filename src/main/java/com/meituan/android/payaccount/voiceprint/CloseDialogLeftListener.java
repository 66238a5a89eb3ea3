package com.meituan.android.payaccount.voiceprint;

import com.meituan.robust.ChangeQuickRedirect;

public class CloseDialogLeftListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.meituan.android.payaccount.voiceprint;

import com.meituan.robust.ChangeQuickRedirect;

public class VoicePrintRecordActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

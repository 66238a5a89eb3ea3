package com.meituan.android.paybase.voiceprint.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class VoiceRecordBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}

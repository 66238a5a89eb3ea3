package com.meituan.android.yoda.fragment;

public interface VoicePrintVerifyFragment {
}

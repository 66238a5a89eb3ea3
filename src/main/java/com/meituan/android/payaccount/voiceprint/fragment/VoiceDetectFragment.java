package com.meituan.android.payaccount.voiceprint.fragment;

public class VoiceDetectFragment {
}

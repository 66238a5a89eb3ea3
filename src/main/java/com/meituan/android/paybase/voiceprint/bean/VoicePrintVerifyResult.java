package com.meituan.android.paybase.voiceprint.bean;

public class VoicePrintVerifyResult {
}

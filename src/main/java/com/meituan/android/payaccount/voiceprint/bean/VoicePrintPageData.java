package com.meituan.android.payaccount.voiceprint.bean;

public class VoicePrintPageData {
}

package com.meituan.android.yoda.fragment.voiceprint;

public class VoicePrintSubFragment2 {
}

package com.meituan.android.yoda.util.audio;

public interface AmplitudeCallback {
}

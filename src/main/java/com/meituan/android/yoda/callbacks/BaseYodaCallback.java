package com.meituan.android.yoda.callbacks;

public class BaseYodaCallback {
}

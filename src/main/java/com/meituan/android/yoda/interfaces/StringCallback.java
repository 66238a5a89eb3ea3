package com.meituan.android.yoda.interfaces;

public class StringCallback {
}

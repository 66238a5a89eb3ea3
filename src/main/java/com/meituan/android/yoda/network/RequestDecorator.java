package com.meituan.android.yoda.network;

public class RequestDecorator {
}

package com.meituan.android.yoda.action;

public class ActionDispatcher {
}

package com.meituan.android.yoda.model.behavior.tool;

public class WindowHook {
}

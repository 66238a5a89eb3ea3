package com.meituan.android.yoda.model.behavior.tool;

public class ViewHook {
}

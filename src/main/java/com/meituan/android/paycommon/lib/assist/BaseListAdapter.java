package com.meituan.android.paycommon.lib.assist;

public class BaseListAdapter {
}

package com.meituan.android.yoda.util;

public interface DialogUtils {
}

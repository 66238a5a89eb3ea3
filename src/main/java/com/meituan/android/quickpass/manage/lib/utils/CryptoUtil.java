package com.meituan.android.quickpass.manage.lib.utils;

public class CryptoUtil {
}

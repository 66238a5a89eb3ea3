package com.meituan.android.paycommon.lib.utils;

public class ParamsBuilder {
}

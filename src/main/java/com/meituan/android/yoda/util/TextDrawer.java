package com.meituan.android.yoda.util;

public class TextDrawer {
}

package com.meituan.android.yoda.interfaces;

public class InputListener {
}

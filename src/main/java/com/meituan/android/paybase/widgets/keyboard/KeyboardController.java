package com.meituan.android.paybase.widgets.keyboard;

public class KeyboardController {
}

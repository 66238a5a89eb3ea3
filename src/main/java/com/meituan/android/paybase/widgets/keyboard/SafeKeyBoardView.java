package com.meituan.android.paybase.widgets.keyboard;

public interface SafeKeyBoardView {
}

package com.meituan.android.pay.widget;

public interface EditTextWithClearAndHelpButton {
}

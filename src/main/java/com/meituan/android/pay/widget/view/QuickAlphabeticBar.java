package com.meituan.android.pay.widget.view;

public interface QuickAlphabeticBar {
}

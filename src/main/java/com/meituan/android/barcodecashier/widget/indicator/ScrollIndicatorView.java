package com.meituan.android.barcodecashier.widget.indicator;

public class ScrollIndicatorView {
}

package com.meituan.android.barcodecashier.widget.indicator.slidebar;

public interface SlideBar {
}

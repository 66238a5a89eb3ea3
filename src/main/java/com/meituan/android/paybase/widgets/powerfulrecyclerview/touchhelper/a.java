package com.meituan.android.paybase.widgets.powerfulrecyclerview.touchhelper;

public interface a {
}

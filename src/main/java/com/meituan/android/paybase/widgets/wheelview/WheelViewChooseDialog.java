package com.meituan.android.paybase.widgets.wheelview;

public interface WheelViewChooseDialog {
}

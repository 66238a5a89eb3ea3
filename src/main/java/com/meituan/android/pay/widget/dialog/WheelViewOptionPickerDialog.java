package com.meituan.android.pay.widget.dialog;

public class WheelViewOptionPickerDialog {
}

package com.meituan.android.paybase.widgets;

public class CellView {
}

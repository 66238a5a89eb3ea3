package com.meituan.android.paybase.widgets.powerfulrecyclerview.utils;

public class j {
}

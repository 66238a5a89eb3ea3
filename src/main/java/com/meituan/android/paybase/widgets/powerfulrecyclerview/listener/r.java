package com.meituan.android.paybase.widgets.powerfulrecyclerview.listener;

public class r {
}

package com.meituan.android.neohybrid.view;

public class DismissTask {
}

package com.meituan.android.yoda.config.ui;

public class UiConfig {
}

package com.meituan.android.legwork.ui.component;

public class CommonDialog {
}

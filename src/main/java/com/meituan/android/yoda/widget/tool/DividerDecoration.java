package com.meituan.android.yoda.widget.tool;

public class DividerDecoration {
}

package com.meituan.android.yoda.widget.drawable;

public class ShapeDrawableBuilder {
}

package com.meituan.android.screenshot.model;

/**
 * 截屏后展示的一个条目
 */
public final class ScreenShotItemModel {

    public String itemText;
}

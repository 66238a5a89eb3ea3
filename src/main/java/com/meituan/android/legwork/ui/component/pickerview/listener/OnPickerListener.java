package com.meituan.android.legwork.ui.component.pickerview.listener;

/**
 * 选择器弹窗关闭时的回调
 */
public interface OnPickerListener {
    void onEvent();
}

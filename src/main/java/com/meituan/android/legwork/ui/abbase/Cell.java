/*
 * Contract for the delegate behind a BaseCellView, initialised once with the context, XML
 * attributes and host view.
 */
package com.meituan.android.legwork.ui.abbase;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public interface Cell {

    /**
     * 初始化 Cell，attributeSet 用于读取 xml 中的配置
     */
    void init(Context context, @Nullable AttributeSet attributeSet, RelativeLayout view);

}

package com.meituan.android.legwork.ui.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 地址标签的流式布局：标签由 AddressTagAdapter 提供，按行排开。
 */
public class AddressTagFlowLayout extends FlowLayout {

    public AddressTagFlowLayout(Context context) {
        super(context);
    }

    public AddressTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

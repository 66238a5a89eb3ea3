package com.meituan.android.legwork.ui.component.orderDetail;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 地图上的大头针：显示 MarkerHolder 的图标
 */
public class MarkerView extends AppCompatImageView {

    public MarkerView(Context context) {
        super(context);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(MarkerHolder holder) {
        setImageResource(holder.iconRes);
    }
}

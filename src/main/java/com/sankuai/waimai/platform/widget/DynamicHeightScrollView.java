package com.sankuai.waimai.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that grows with its content up to the height it is given, then scrolls.
 */
public class DynamicHeightScrollView extends ScrollView {
    private int dynamicHeight = -1;

    public DynamicHeightScrollView(Context context) {
        super(context);
    }

    public DynamicHeightScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setDynamicHeight(int dynamicHeight) {
        this.dynamicHeight = dynamicHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dynamicHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dynamicHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

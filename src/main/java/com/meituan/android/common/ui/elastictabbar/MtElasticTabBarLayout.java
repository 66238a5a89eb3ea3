/*
 * A HorizontalScrollView whose child is measured either stretched to the available width or at its
 * own content width, which can then scroll. The flag is read on each measure pass.
 */
package com.meituan.android.common.ui.elastictabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class MtElasticTabBarLayout extends HorizontalScrollView {
    /**
     * true表示子控件宽度与父控件一致，false表示子控件按内容宽度测量,用于在{@link #measureChildWithMargins}方法中计算子控件宽度。
     */
    private boolean matchHorizontal;
    public MtElasticTabBarLayout(Context context){
        super(context);
        matchHorizontal=false;
    }

    public MtElasticTabBarLayout(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        matchHorizontal=false;
    }
    public MtElasticTabBarLayout(Context context,AttributeSet attributeSet,int defStyleAttr){
        super(context,attributeSet,defStyleAttr);
        matchHorizontal=false;
    }

    public void setMatchHorizontal(boolean b) {
        this.matchHorizontal=b;
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The cast expects margin-capable params. Margins and padding reduce the width offered in
        // match mode and the height in both modes.
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // With UNSPECIFIED the size is only a hint, so the child takes its content width and may
        // exceed this view.
        child.measure(matchHorizontal?getChildMeasureSpec(parentWidthMeasureSpec,
                        horizontalPadding + lp.leftMargin + lp.rightMargin + widthUsed, ViewGroup.LayoutParams.MATCH_PARENT)
                :MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin,MeasureSpec.UNSPECIFIED),
                getChildMeasureSpec(parentHeightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height));
    }

}

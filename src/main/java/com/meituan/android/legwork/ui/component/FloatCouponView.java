package com.meituan.android.legwork.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 订单详情页右下角浮动的领券入口：滚动时收起（只露出 1/collapseWeight）并半透明，停下后展开。
 */
public class FloatCouponView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;

    public final TextView couponView;
    private int collapseWeight = 2;
    private boolean collapsed;

    public FloatCouponView(Context context) {
        this(context, null);
    }

    public FloatCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        couponView = new TextView(context);
        couponView.setText("\u9886\u5238");
        couponView.setTextColor(0xFFFFFFFF);
        couponView.setBackgroundColor(0xFFFF5A00);
        couponView.setGravity(Gravity.CENTER);
        int size = DisplayUtils.dp2px(56);
        addView(couponView, new LayoutParams(size, size));
        setVisibility(View.GONE);
    }

    public void setCollapseWeight(int weight) {
        collapseWeight = Math.max(1, weight);
    }

    private MarginLayoutParams marginParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? (MarginLayoutParams) params : null;
    }

    public void setMarginSideByDp(int dp) {
        MarginLayoutParams params = marginParams();
        if (params != null) {
            params.rightMargin = DisplayUtils.dp2px(dp);
            setLayoutParams(params);
        }
    }

    public void setMarginBottomByDp(int dp) {
        MarginLayoutParams params = marginParams();
        if (params != null) {
            params.bottomMargin = DisplayUtils.dp2px(dp);
            setLayoutParams(params);
        }
    }

    public void setOnEntryClickListener(View.OnClickListener listener) {
        couponView.setOnClickListener(listener);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        expand();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** 向右收起，只露出一部分 */
    public void collapse() {
        if (!collapsed) {
            collapsed = true;
            couponView.setTranslationX(couponView.getWidth() * (collapseWeight - 1f) / collapseWeight);
            couponView.setAlpha(0.5f);
        }
    }

    public void expand() {
        collapsed = false;
        couponView.setTranslationX(0);
        couponView.setAlpha(1f);
    }
}

package com.sankuai.waimai.restaurant.shopcart.widget.tryLucky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * “凑单”栏的提示文案
 */
public class TryLuckyTipsLayout extends LinearLayout {
    private final TextView tipsView;

    public TryLuckyTipsLayout(Context context) {
        this(context, null);
    }

    public TryLuckyTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipsView = new TextView(context);
        tipsView.setTextColor(0xFF333333);
        addView(tipsView);
    }

    public void setTips(CharSequence tips) {
        tipsView.setText(tips);
    }

    public CharSequence getTips() {
        return tipsView.getText();
    }
}

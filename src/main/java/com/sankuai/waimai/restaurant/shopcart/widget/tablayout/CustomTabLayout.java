package com.sankuai.waimai.restaurant.shopcart.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The money-off assistant's tabs: one per money-off step, selected in the selected colour.
 */
public class CustomTabLayout extends TabLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ColorStateList createTabTextColors(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
    }
}

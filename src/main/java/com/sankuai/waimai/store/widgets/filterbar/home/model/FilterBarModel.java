package com.sankuai.waimai.store.widgets.filterbar.home.model;

import android.graphics.drawable.Drawable;
import com.meituan.robust.ChangeQuickRedirect;

public class FilterBarModel {
    public Drawable defaultBackground;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object selectedBackground;
    public int selectedTextColor;
    public int textColor;

    public Drawable getDefaultBackground() {
        return defaultBackground;
    }
}

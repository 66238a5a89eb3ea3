package com.sankuai.waimai.mach.component.cover.expand;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.mach.component.cover.flipper.CoverFlipperAdapter;

/**
 * The cover's pages laid out side by side instead of stacked ("expand-anim"), from the current
 * page on.
 */
public class CoverExpand extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    public CoverFlipperAdapter adapter;

    public CoverExpand(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Adds every page, the one at index first. */
    public void populate(int index) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(index + i, null, this));
        }
    }

    /** The current page (the first one), or null before populate. */
    public View getCurrentChild() {
        return getChildAt(0);
    }
}

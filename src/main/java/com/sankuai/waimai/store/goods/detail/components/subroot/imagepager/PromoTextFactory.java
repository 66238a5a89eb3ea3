package com.sankuai.waimai.store.goods.detail.components.subroot.imagepager;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Makes the price bar's turning promotion lines: one line of white text each.
 */
public final class PromoTextFactory implements ViewSwitcher.ViewFactory {
    private final SGDetailMediaPagerBlock block;

    public PromoTextFactory(SGDetailMediaPagerBlock block) {
        this.block = block;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(block.getContext());
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(0xffffffff);
        textView.setTextSize(12);
        return textView;
    }
}

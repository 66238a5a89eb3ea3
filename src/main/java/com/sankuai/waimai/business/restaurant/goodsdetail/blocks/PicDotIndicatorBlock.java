/*
 * Drives a dot-style page indicator from pager events. The indicator view is found in onInit, so
 * page and update callbacks must arrive only after initialization, or the field is still null.
 * update resets the dot count and the checked dot. Scroll and select events then move the
 * highlight between dots.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.widget.pager.SimplePageIndicator;

public final class PicDotIndicatorBlock extends BaseBlock {

    private SimplePageIndicator pageIndicator;

    public PicDotIndicatorBlock(Context context) {
        super(context);
    }

    @Override
    public final void onPageSelected(int position) {
        pageIndicator.setCheckedPosition(position);
    }

    @Override
    public final void onPageScrolled(int position, int offset) {
        pageIndicator.setScrollPosition(position, offset);
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.wm_restaurant_goods_detail_pic_dot_indicator, parent, false);
    }

    @Override
    public final void update(int count, int position) {
        pageIndicator.setup(count, position);
    }

    @Override
    public final void onInit() {
        super.onInit();
        // The lookup depends on the view that createView inflated, so that view must exist before
        // onInit runs.
        pageIndicator = getView().findViewById(R.id.indicator_banner);
        pageIndicator.init(3, false);
    }
}

package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.base.BaseController;

/**
 * A piece of the goods detail page with its own view: once the view is made the block runs
 * onInit, which by default sets up its views (setupViews). A block that follows the media pager
 * hears its page changes (selectPosition, update with the page count).
 */
public abstract class BaseBlock extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;

    public BaseBlock(Context context) {
        super(context);
        this.mContext = context;
    }

    /** Makes the block's view and adds it to the container. */
    public View attachTo(ViewGroup container) {
        return attachToParent(container);
    }

    @Override
    protected void onViewCreated(View view) {
        onInit();
    }

    public void onInit() {
        setupViews();
    }

    public void setupViews() {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrolled(int position, int offset) {
    }

    public void selectPosition(int position) {
        onPageSelected(position);
    }

    /** The pager now holds count pages and shows the one at position. */
    public void update(int count, int position) {
        onPageSelected(position);
    }
}

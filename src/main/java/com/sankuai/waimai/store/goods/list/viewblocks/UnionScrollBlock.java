/*
 * Builds the page layout in which one vertical PrioritySmoothNestedScrollView holds a header, the
 * coupon and tab strip, and the viewpager_content container that CouponTabBlock fills with tab
 * fragments. initViews reveals the union layout and registers this block as the scroll listener.
 * It then attaches a GoodsHeaderBlock, a CouponTabBlock and a NavigationTabBlock to the same root
 * view. Each scroll fades the header and may trigger the coupon tip.
 */
package com.sankuai.waimai.store.goods.list.viewblocks;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.goods.list.base.GoodsListLifecycleDelegate;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.goods.list.viewblocks.header.GoodsHeaderBlock;
import com.sankuai.waimai.store.newwidgets.PrioritySmoothNestedScrollView;

public final class UnionScrollBlock extends GoodsListLifecycleDelegate implements PrioritySmoothNestedScrollView.OnHomePageSmoothNestedScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    public PrioritySmoothNestedScrollView scrollView;
    public ViewGroup cateInfoContainer;
    public GoodsHeaderBlock headerBlock;
    public CouponTabBlock couponBlock;
    public NavigationTabBlock tabBlock;
    public View bodyView;

    public UnionScrollBlock(@NonNull GoodsListPageHost pageHost) {
        super(pageHost);
    }

    @Override
    public final void initViews() {
        super.initViews();
        RelativeLayout unionLayout = rootView.findViewById(R.id.rl_union_layout);
        ViewVisibilityUtil.setVisible(unionLayout);
        cateInfoContainer = rootView.findViewById(R.id.viewpager_content);
        // bodyView and cateInfoContainer refer to the same content container view.
        bodyView = cateInfoContainer;
        scrollView = rootView.findViewById(R.id.union_scrollview);
        scrollView.setOnHomePageSmoothNestedScrollListener(this);
        scrollView.setIsVertical(true);

        headerBlock = new GoodsHeaderBlock(host);
        headerBlock.attach(rootView);

        couponBlock = new CouponTabBlock(host);
        couponBlock.attach(rootView);

        tabBlock = new NavigationTabBlock(host);
        tabBlock.attach(rootView);
    }

    @Override
    public final void onScrollChanged(int scrollY) {
        // alpha is the scroll offset as a fraction of the header's collapsed height. With a
        // collapsed height of 200 and scrollY 160, alpha is 0.8, so the coupon tip is offered and
        // the header receives 1.6; nothing clamps the value here.
        float alpha = scrollY * 1.0F / headerBlock.getCollapsedHeight();
        if (alpha >= 0.8) {
            // showDiscountsTipOnce shows the tip at most once, so calling it on every scroll past
            // the threshold repeats nothing.
            couponBlock.showDiscountsTipOnce();
        }
        headerBlock.applyScrollAlpha(alpha * 2);
    }

}

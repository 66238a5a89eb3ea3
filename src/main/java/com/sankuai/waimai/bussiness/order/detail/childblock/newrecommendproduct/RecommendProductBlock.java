package com.sankuai.waimai.bussiness.order.detail.childblock.newrecommendproduct;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

/** The recommended products' card of the order detail, which follows the status card's drag. */
public class RecommendProductBlock extends ActivityBlock<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewRecommendProductLayout recommendLayout;
    public NewRecommendProductLayout recommendView;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_new_recommend_product_block;
    }

    @Override
    public final void onBindView(View view) {
        this.recommendLayout = (NewRecommendProductLayout) view.findViewById(R.id.layout_order_detail_new_recommend_product);
        this.recommendView = this.recommendLayout;
        this.recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendProductBlock.this.recommendLayout.setExpanded(!isExpanded(), true);
            }
        });
    }

    public final View getContentView() {
        return this.rootView;
    }

    public final boolean isExpanded() {
        return this.recommendLayout.expanded;
    }

    public final boolean isCollapsed() {
        return !this.recommendLayout.expanded;
    }

    /** The card fades as the status card covers the page. */
    public final void updateExpandRatio(float ratio) {
        if (this.rootView != null) {
            this.rootView.setAlpha(1.0f - ratio);
        }
    }
}

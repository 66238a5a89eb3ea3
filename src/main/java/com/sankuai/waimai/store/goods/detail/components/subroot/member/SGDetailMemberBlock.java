/*
 * Shows the member (VIP) discount row on the goods detail page. createView inflates the row
 * layout. bindView builds a VipView over the ll_vip_content child and registers an exposure entity
 * tied to the whole row root. VipView is an inner DiscountItemBlock that swaps in the VIP icon and
 * a brown text color. It also keeps a reference to the outer block, so VipViewClickListener can
 * reach the activity for tracking.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.member;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.annotation.Cube;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.detail.viewblocks.DiscountItemBlock;

@Cube
public class SGDetailMemberBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VipView vipView;
    public ExposeEntity vipExpose;

    @Override
    public final View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.wm_sc_block_goods_detail_vip, viewGroup, false);
    }

    @Override
    public final void bindView(@NonNull View ritualRootView) {
        super.bindView(ritualRootView);
        // A new VipView is created and attached on each bindView call. It takes the activity as
        // its context.
        vipView = new VipView(getActivity());
        vipView.attachView(findView(R.id.ll_vip_content));
        // The exposure entity covers the whole row root, not only the VIP content child.
        vipExpose = new ExposeEntity("", ritualRootView, "");
        ExposeManager.getInstance().register(getActivity(), vipExpose);
    }

    public final class VipView extends DiscountItemBlock {
        public static ChangeQuickRedirect patchRedirect;

        // outer block, read by VipViewClickListener
        final SGDetailMemberBlock block = SGDetailMemberBlock.this;

        public VipView(@NonNull Context context) {
            super(context);
        }

        /**
         * Runs after the parent's onViewCreated, so the VIP icon and text color set here replace
         * the parent's default label and content styling.
         */
        @Override
        public final void onViewCreated() {
            super.onViewCreated();
            discountLabel.setImageResource(R.drawable.wm_sc_goods_detail_vip_icon);
            discountLabel.setVisibility(View.VISIBLE);
            int color = ContextCompat.getColor(getContext(), R.color.wm_sg_color_603f23);
            discountContent.setTextColor(color);
        }
    }
}

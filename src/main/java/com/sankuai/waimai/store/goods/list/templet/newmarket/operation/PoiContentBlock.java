/*
 * Builds the store page's operation area from child blocks for coupon, banner, sub-category,
 * member level and invite, and feeds them data. bindViews creates and attaches each child, so it
 * must run before bindPoiData, bindCategories or onScrollChanged. bindPoiData spreads one
 * OperationData across the children, and the member block's visibility result decides whether the
 * invite entry shows. bindCategories and onScrollChanged drive the sub-category block directly.
 * onDestroy passes teardown on to the coupon, banner and sub-category blocks.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.operation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.OperationData;
import com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory.SubCategoryBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.InviteActivityBlock;
import com.sankuai.waimai.store.newwidgets.PrioritySmoothNestedScrollView;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

import java.util.List;

public final class PoiContentBlock extends BaseBlock implements PrioritySmoothNestedScrollView.OnScrollChangedListener {
    public static ChangeQuickRedirect redirectPatch;
    private CouponBlock couponBlock;
    private BannerBlock bannerBlock;
    private MemberLevelBlock memberBlock;
    public SubCategoryBlock subCategoryBlock;
    private InviteActivityBlock inviteBlock;
    /**
     * False at construction and after a null bind, and true after a non-null bind.
     */
    public boolean hasData;
    @NonNull
    private NewMarketCallback poiContext;

    public PoiContentBlock(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, newMarketCallback}, this, redirectPatch, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, newMarketCallback}, this, redirectPatch, false, "");
            return;
        }
        this.hasData = false;
        this.poiContext = newMarketCallback;
    }

    @Override
    public final void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "");
            return;
        }
        super.bindViews();
        this.couponBlock = new CouponBlock(this.context, this.poiContext);
        // The coupon and banner blocks attach to this block's own root and find their views inside
        // it. The other children attach to specific subviews.
        this.couponBlock.attach(this.rootView);
        this.bannerBlock = new BannerBlock(this.context, this.poiContext);
        this.bannerBlock.attach(this.rootView);
        this.subCategoryBlock = new SubCategoryBlock(this.context, this.poiContext);
        this.subCategoryBlock.attach(findView(R.id.sub_category_list_content));
        this.memberBlock = new MemberLevelBlock(this.context, this.poiContext);
        this.memberBlock.attach(findView(R.id.poi_member_entrance));
        this.inviteBlock = new InviteActivityBlock(this.context, this.poiContext.getPoiInfo());
        this.inviteBlock.attach(findView(R.id.rl_invite_container));
        // The invite entry starts hidden until bindPoiData decides otherwise.
        this.inviteBlock.hide();
    }

    public final void bindPoiData(OperationData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirectPatch, false, "");
            return;
        }
        // A null bind clears every child, and passing true to bindInvite hides the invite entry.
        if (data == null) {
            this.hasData = false;
            this.couponBlock.bindCoupon(null);
            this.bannerBlock.bindBanners(null);
            this.memberBlock.bindMemberInfo(null);
            this.bindInvite(true, null);
        } else {
            this.hasData = true;
            this.couponBlock.bindCoupon(data.couponSummary);
            this.bannerBlock.bindBanners(data.operationItems);
            // bindMemberInfo returns whether the member logo is visible, and that value becomes
            // bindInvite's first argument.
            this.bindInvite(this.memberBlock.bindMemberInfo(data.memberInfo), data.inviteInfo);
        }
        // The root and the inline sub-category list are shown after either kind of bind, including
        // the null case.
        this.rootView.setVisibility(View.VISIBLE);
        this.subCategoryBlock.setInlineVisible(true);
    }

    // The invite entry is shown only when the member entrance is hidden and invite data exists.
    private void bindInvite(boolean z, RestMenuResponse.InviteInfo inviteInfo) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), inviteInfo}, this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), inviteInfo}, this, redirectPatch, false, "");
        } else if (z || inviteInfo == null || inviteInfo.activityInfo == null) {
            this.inviteBlock.hide();
        } else {
            // Activity data is bound before the entry is made visible.
            this.inviteBlock.bindActivity(inviteInfo.activityInfo);
            this.inviteBlock.show();
        }
    }

    public final void bindCategories(List<GoodsPoiCategory> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, redirectPatch, false, "");
            return;
        }
        // The sub-category block's category binding is inlined here, including that block's own
        // patch check.
        SubCategoryBlock subCategoryBlock = this.subCategoryBlock;
        if (PatchProxy.isSupport(new Object[]{list}, subCategoryBlock, SubCategoryBlock.redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, subCategoryBlock, SubCategoryBlock.redirectPatch, false, "");
            return;
        }
        // Zero or one category clears the panel and adapter and hides the whole sub-category
        // block, while two or more show it. For example, 1 category hides it and 3 categories show
        // it.
        if (CollectionUtils2.size(list) <= 1) {
            subCategoryBlock.categoryAdapter.setData(null);
            subCategoryBlock.categoryPanel.setData((List) null);
            subCategoryBlock.rootView.setVisibility(View.GONE);
        } else {
            subCategoryBlock.categoryPanel.setData(list);
            subCategoryBlock.categoryAdapter.setData(list);
            subCategoryBlock.rootView.setVisibility(View.VISIBLE);
        }
        // The more button needs at least five categories. With 4 it is hidden; with 5 it is shown
        // and gets a new MoreClickListener.
        if (CollectionUtils2.size(list) < 5) {
            subCategoryBlock.moreButton.setVisibility(View.GONE);
        } else {
            subCategoryBlock.moreButton.setVisibility(View.VISIBLE);
            subCategoryBlock.moreButton.setOnClickListener(subCategoryBlock.new MoreClickListener());
        }
        // After new data is bound, the selection the callback currently holds is applied again.
        subCategoryBlock.selectCategory(subCategoryBlock.poiContext.getSelectedCategory());
    }

    @Override
    public final void onScrollChanged(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, redirectPatch, false, "");
            return;
        }
        SubCategoryBlock subCategoryBlock = this.subCategoryBlock;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, subCategoryBlock, SubCategoryBlock.redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, subCategoryBlock, SubCategoryBlock.redirectPatch, false, "");
        } else {
            // The inline list stays visible while scroll offset i is below top + (block height -
            // list height). For example, top 300, block height 200 and list height 80 give 420, so
            // i = 400 keeps it visible and i = 450 hides it.
            subCategoryBlock.setInlineVisible(i < subCategoryBlock.rootView.getTop() + (subCategoryBlock.rootView.getHeight() - subCategoryBlock.categoryListView.getHeight()));
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "");
            return;
        }
        super.onDestroy();
        // Only the coupon, banner and sub-category children are destroyed here, and destroying the
        // banner stops its auto-scroll.
        this.couponBlock.onDestroy();
        this.bannerBlock.onDestroy();
        this.subCategoryBlock.onDestroy();
    }
}

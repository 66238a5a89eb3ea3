/*
 * Drives the store page's coupon strip and its horizontal page tabs. initViews must run first: it
 * finds the coupon row and arrow, sets up the tab list with a TabAdapter that calls back into this
 * block, and registers the coupon row for exposure tracking. updateCouponInfo then fills the row
 * from the current Poi and shows or hides it. updateCartItem switches which tab fragment is shown
 * inside the viewpager_content container. fragments and menuList are read by the same index, and
 * selectedIndex names the current entry in both.
 */
package com.sankuai.waimai.store.goods.list.viewblocks;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.controller.TipPopupController;
import com.sankuai.waimai.store.coupons.CouponsDialogManager;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.adapter.TabAdapter;
import com.sankuai.waimai.store.goods.list.base.GoodsListLifecycleDelegate;
import com.sankuai.waimai.store.goods.list.base.GoodsListView2;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.goods.list.templet.newmarket.ShopAllSpuFragment;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CouponTabBlock extends GoodsListLifecycleDelegate implements GoodsListView2 {
    /**
     * The fragment at each index belongs to the tab at the same index of menuList; updateCartItem
     * adds it to the container the first time it is shown.
     */
    public List<Fragment> fragments;
    public List<RestMenuResponse.PageTab> menuList;
    /**
     * Index of the shown tab in both fragments and menuList; changed only at the end of
     * updateCartItem.
     */
    public int selectedIndex;
    public TabAdapter adapter;

    // 优惠理由
    private LinearLayout couponInfoLayout;
    private ImageView couponArrow;
    /**
     * Created in initViews; updateCouponInfo later sets its uniqueId and adds the poi id as a
     * parameter before the row is made visible.
     */
    private ExposeEntity exposeItem;

    public CouponTabBlock(@NonNull GoodsListPageHost pageHost) {
        super(pageHost);
        fragments = new ArrayList<>();
    }

    @Override
    public final void initViews() {
        super.initViews();
        couponInfoLayout = rootView.findViewById(R.id.ll_coupon_info);
        couponArrow = rootView.findViewById(R.id.iv_coupon_arrow);
        SCRecyclerView mTabRecyclerView = rootView.findViewById(R.id.rv_page_tab);
        LinearLayoutManager manager = new LinearLayoutManager(host.getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabRecyclerView.setLayoutManager(manager);
        // The adapter receives this block as its GoodsListView2, which is why getActivity and
        // getPoiManager are implemented below.
        adapter = new TabAdapter(this);
        mTabRecyclerView.setAdapter(adapter);
        exposeItem = new ExposeEntity("", couponInfoLayout);
        ExposeManager.getInstance().register(host.getActivity(), exposeItem);
    }

    /**
     * Must run after initViews, since it uses couponArrow, couponInfoLayout and exposeItem; the
     * dialog opened on click reads the categories and activities captured here.
     */
    public void updateCouponInfo() {
        // 优惠理由展示
        Drawable arrow = ArrowDrawableFactory.create(context,
                R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_3,
                R.color.wm_st_common_text_money, ArrowDrawableFactory.ArrowDirection.DOWN);
        couponArrow.setImageDrawable(arrow);

        final Poi poi = poiManager.poi;
        final ArrayList<ActivityItem> activities = poi.getBottomActivities();
        if (poi.poiCouponInfo != null) {
            ActivityItem activityItem = new ActivityItem();
            activityItem.setIconUrl(poi.poiCouponInfo.iconUrl);
            activityItem.setInfo(poi.poiCouponInfo.couponTip);
            // The coupon tip is appended to the list returned by getBottomActivities, so the
            // dialog shows it together with the bottom activities.
            activities.add(activityItem);
        }

        final List<Poi.CouponCategoryList> couponCategories =
                poi.getPoiCoupon() == null ? null : poi.getPoiCoupon().getPoiCouponCategoryList();

        // When the poi has both coupon categories and label info, the row is hidden and gets no
        // click handler. A poi without a coupon object gives null categories, which go through the
        // same CollectionUtils2 check.
        if (!CollectionUtils2.isEmpty(couponCategories) && !CollectionUtils2.isEmpty((Collection) poi.getLabelInfoList())) {
            couponInfoLayout.setVisibility(View.GONE);
            return;
        }

        couponInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JudasTracker.newEvent(host.getPageId(), "")
                        .put("", poiManager.getPoiId()).send();

                CouponsDialogManager.getInstance().showCouponsWithActivities(CouponTabBlock.this.context,
                        poiManager, couponCategories, activities);
            }

        });

        // The row's hash code serves as the exposure id, so the same layout keeps the same id
        // across calls.
        exposeItem.uniqueId = Integer.toString(couponInfoLayout.hashCode());
        exposeItem.addParam("", poiManager.getPoiId());
        couponInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 找到默认选中的标签
     */
    public int findDefaultTabIndex(int type) {
        // Returns the index of the first non-null tab whose type is 2, or 0 when none matches;
        // menuList must already be set.
        for (int i = 0; i < menuList.size(); i++) {
            RestMenuResponse.PageTab menu = menuList.get(i);
            if (menu != null && menu.type == 2) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final void updateCartItem(int spuId, long categoryId) {
        // spuId is used as a tab index here. With selectedIndex 0 and spuId 2, fragment 0 is
        // hidden, fragment 2 is added on first use and shown, tab 0 is unselected, tab 2 is
        // selected, and selectedIndex becomes 2.
        Fragment newFragment = CollectionUtils2.get(fragments, selectedIndex);
        Fragment target = CollectionUtils2.get(fragments, spuId);
        FragmentTransaction mTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();
        if (newFragment != null && newFragment.isAdded()) {
            mTransaction.hide(newFragment);
        }
        if (target != null) {
            if (target.isAdded()) {
                mTransaction.show(target);
            } else {
                mTransaction.add(R.id.viewpager_content, target);
                mTransaction.show(target);
            }
        }
        // Committing immediately makes the target attached before scrollToCategory runs below; the
        // state-loss variant lets the switch go through even after the activity has saved its
        // state.
        mTransaction.commitNowAllowingStateLoss();
        //更新当前tab状态
        RestMenuResponse.PageTab oldMenuItem = CollectionUtils2.get(menuList, selectedIndex);
        if (oldMenuItem != null) {
            oldMenuItem.selected = false;
        }
        RestMenuResponse.PageTab newMenuItem = CollectionUtils2.get(menuList, spuId);
        if (newMenuItem != null) {
            newMenuItem.selected = true;
        }
        // Redraws the tab strip so the changed selected flags show.
        adapter.notifyDataSetChanged();
        if (target instanceof ShopAllSpuFragment) {
            ((ShopAllSpuFragment) target).scrollToCategory(categoryId);
        }
        // Set last because the steps above read the old value to hide the previous fragment and
        // unselect the previous tab.
        selectedIndex = spuId;
    }

    public final void showDiscountsTipOnce() {
        // The stored flag is written before the tip is shown, so the tip appears at most once
        // while that stored value stays true, and never while the row is hidden.
        if (couponInfoLayout.getVisibility() == View.VISIBLE && !QuickBuyManager.getInstance().getBoolean(context, "show_poi_discounts_tip", false)) {
            QuickBuyManager.getInstance().putBoolean(context, "show_poi_discounts_tip", true);
            TipPopupController.showTip(context, context.getString(R.string.wm_sc_goods_list_discounts_tip), couponInfoLayout, host.getPoiId());
        }
    }

    /**
     * Both getters serve GoodsListView2 for the tab adapter by returning the host's activity and
     * this block's poiManager.
     */
    @Override
    public final SCBaseActivity getActivity() {
        return host.getActivity();
    }

    @Override
    public final PoiManager getPoiManager() {
        return poiManager;
    }
}

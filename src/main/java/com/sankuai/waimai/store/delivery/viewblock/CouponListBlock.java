/*
 * Builds a pull-to-refresh coupon list. onViewCreated finds the refresh view and the RecyclerView,
 * creates an adapter that carries the coupon listener, and appends an expired-coupon footer. A
 * pull gesture sets refreshed and then forwards to the refresh listener. filterCoupons and
 * reloadCoupons only reach the adapter once onViewCreated has created it; before that they do
 * nothing.
 */
package com.sankuai.waimai.store.delivery.viewblock;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.delivery.adapter.DeliveryCouponAdapter;
import com.sankuai.waimai.store.delivery.listener.DeliveryCouponListener;
import com.sankuai.waimai.store.delivery.listener.DeliveryRefreshListener;
import com.sankuai.waimai.store.newwidgets.pullrefresh.PullRefreshController;
import com.sankuai.waimai.store.newwidgets.pullrefresh.PullRefreshListenerAdapter;
import com.sankuai.waimai.store.newwidgets.pullrefresh.SCNestedPullRefreshView;
import com.sankuai.waimai.store.widgets.recycler.RecyclerAdapterWrapper;

/**
 * 优惠券列表块
 */
public final class CouponListBlock extends BaseBlock {
    /**
     * Handed to the adapter in onViewCreated, so the adapter, not this block, reports coupon
     * events through it.
     */
    private DeliveryCouponListener listener;
    // 刷新事件监听
    DeliveryRefreshListener actionListener;

    // 是否被刷新了
    public boolean refreshed = false;

    /**
     * Null until onViewCreated runs, so callers must not touch it before the view exists.
     */
    public SCNestedPullRefreshView pullRefreshView;

    // 优惠券列表视图
    private RecyclerView couponList;
    // 优惠券列表Adapter
    public DeliveryCouponAdapter couponAdapter;
    private ExpiredCouponFooterBlock footerBlock;

    public CouponListBlock(final Context context,
                           final DeliveryRefreshListener actionListener,
                           final DeliveryCouponListener listener) {
        super(context);

        this.actionListener = actionListener;
        this.listener = listener;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // 初始化View
        pullRefreshView = findView(R.id.delivery_pull_coupon);
        pullRefreshView.addPullRefreshListener(new PullRefreshListenerAdapter() {
            @Override
            public void onRefreshing(PullRefreshController pcr) {
                // Set before the refresh listener is called, and nothing in this class clears it
                // again, so it stays true after the first pull.
                refreshed = true;
                if (actionListener != null) {
                    actionListener.onRefresh();
                }
            }
        });

        // 初始化Adapter
        couponAdapter = new DeliveryCouponAdapter();
        // Assigned before the adapter is attached to the list, so events from the first bound rows
        // already reach the listener.
        couponAdapter.listener = listener;

        // 构建优惠券列表
        couponList = findView(R.id.list_coupon);
        couponList.setAdapter(new RecyclerAdapterWrapper<>(couponAdapter));
        couponList.setLayoutManager(new LinearLayoutManager(getContext()));

        // - 过期优惠券Footer
        footerBlock = new ExpiredCouponFooterBlock(getContext());
        // Creates the footer's view with no parent root, so it can be handed to the adapter on the
        // next line.
        footerBlock.createView(null);
        couponAdapter.addFooterView(footerBlock.getView());
    }

    /**
     * 过滤配送优惠券
     */
    public void filterCoupons(String keyword) {
        // Null checks here and below cover calls made before onViewCreated; in that case the
        // keyword is dropped rather than stored.
        if (couponAdapter != null) {
            couponAdapter.setKeyword(keyword);
        }
    }

    /**
     * Only clears the adapter's coupons; any new data must be supplied separately.
     */
    public void reloadCoupons() {
        if (couponAdapter != null) {
            couponAdapter.clearCoupons();
        }
    }
}

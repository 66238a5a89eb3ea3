package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.CouponListOutput;

/**
 * The shop page's floating coupon layer: a coupon shown under the layer's title in the float list
 * (FloatCouponAdapter). Its button takes a normal coupon, exchanges a kangaroo-bean one and opens
 * the link of a goods or member coupon; the layer then closes.
 */
public final class FloatCouponPresenter implements FloatCouponAdapter.OnCouponClickListener {
    private final Activity activity;
    private final OrderManager orderManager;
    private final String poiId;
    private final CouponItemListener listener;
    FloatCouponAdapter adapter;
    Dialog dialog;

    public FloatCouponPresenter(Activity activity, OrderManager orderManager, String poiId, CouponItemListener listener) {
        this.activity = activity;
        this.orderManager = orderManager;
        this.poiId = poiId;
        this.listener = listener;
    }

    /** Makes the layer and its list. */
    public final void init() {
        this.adapter = new FloatCouponAdapter(this.activity, this);
        RecyclerView list = new RecyclerView(this.activity);
        list.setLayoutManager(new LinearLayoutManager(this.activity));
        list.setAdapter(this.adapter);
        this.dialog = new Dialog(this.activity);
        this.dialog.setContentView(list);
    }

    public final void showCoupon(CouponListOutput.PoiCouponInfo poiCouponInfo) {
        if (poiCouponInfo == null) {
            return;
        }
        this.adapter.items.clear();
        this.adapter.items.add(this.adapter.new CouponItem(this.activity.getString(R.string.wm_restaurant_float_coupon_title), false));
        this.adapter.items.add(this.adapter.new CouponItem(poiCouponInfo));
        this.adapter.notifyDataSetChanged();
        this.dialog.show();
    }

    @Override
    public final void onNormalCouponClick(CouponListOutput.PoiCouponInfo poiCouponInfo, int index) {
        this.dialog.dismiss();
        new ReceiveCouponHandler(this.activity, this.orderManager, this.poiId, this.listener).handleReceive(poiCouponInfo, index);
    }

    @Override
    public final void onKangarooCouponClick(CouponListOutput.PoiCouponInfo poiCouponInfo, int index) {
        this.dialog.dismiss();
        new CouponExchanger(this.activity, this.orderManager, this.poiId, this.listener).onCouponClick(poiCouponInfo);
    }

    @Override
    public final void onGoodsCouponClick(CouponListOutput.PoiCouponInfo poiCouponInfo, int index) {
        this.dialog.dismiss();
        new CouponJumper(this.activity, this.orderManager, this.poiId).jumpToCoupon(poiCouponInfo);
    }

    @Override
    public final void onExchangeMemberClick(CouponListOutput.PoiCouponInfo poiCouponInfo, int index) {
        onGoodsCouponClick(poiCouponInfo, index);
    }
}

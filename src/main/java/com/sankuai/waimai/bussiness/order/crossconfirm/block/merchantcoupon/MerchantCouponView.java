package com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantcoupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;

/**
 * The shop coupon row of the checkout: the coupon the preview chose; a tap opens the coupon list
 * with the coupons picked so far (shop, goods and store-goods coupons, each by its view id). New
 * picks ask the page for a new preview when it shows again.
 */
public class MerchantCouponView extends BlockView {
    static final String KEY_POI_COUPON_VIEW_ID = "merchant_poi_coupon_view_id";
    static final String KEY_GOODS_COUPON_VIEW_ID = "merchant_goods_coupon_view_id";
    static final String KEY_SG_ITEM_COUPON_VIEW_ID = "merchant_sg_item_coupon_view_id";

    public interface Callback {
        void onSelectCoupon(String poiCouponViewId, String goodsCouponViewId, String sgItemCouponViewId);

        void onCollectOrder(int type, double price, double target, double discount);
    }

    private final ConfirmDelegate delegate;
    private final Callback callback;
    public String poiCouponViewId;
    public String goodsCouponViewId;
    public String sgItemCouponViewId;
    private TextView valueText;
    private boolean refreshFlag;

    public MerchantCouponView(Context context, ConfirmDelegate delegate, Callback callback) {
        super(context);
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_merchant_coupon;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        valueText = findViewById(R.id.txt_merchant_coupon_value);
        findViewById(R.id.layout_merchant_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onSelectCoupon(poiCouponViewId, goodsCouponViewId, sgItemCouponViewId);
                }
            }
        });
    }

    /** Shows the coupon the preview chose; the row is hidden when the shop offers none. */
    public void bindData(MerchantCouponData data) {
        if (data == null || data.couponInfo == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(poiCouponViewId)) {
            poiCouponViewId = data.couponInfo.couponViewId;
        }
        if (!TextUtils.isEmpty(data.couponInfo.couponText)) {
            valueText.setText(data.couponInfo.couponText);
        } else {
            valueText.setText(R.string.wm_order_confirm_merchant_coupon_none);
        }
    }

    /** The coupons picked in the coupon list. */
    public void updateCoupon(String poiCouponViewId, String goodsCouponViewId, String sgItemCouponViewId) {
        this.poiCouponViewId = poiCouponViewId;
        this.goodsCouponViewId = goodsCouponViewId;
        this.sgItemCouponViewId = sgItemCouponViewId;
        this.refreshFlag = true;
    }

    public boolean shouldRefresh() {
        return refreshFlag;
    }

    public void resetRefreshFlag() {
        refreshFlag = false;
    }

    /** Asks the page for a new preview with the picked coupons. */
    public void refresh() {
        if (delegate != null) {
            delegate.setCurrentStep(3);
        }
    }

    public void saveState(Bundle bundle) {
        if (bundle != null) {
            bundle.putString(KEY_POI_COUPON_VIEW_ID, poiCouponViewId);
            bundle.putString(KEY_GOODS_COUPON_VIEW_ID, goodsCouponViewId);
            bundle.putString(KEY_SG_ITEM_COUPON_VIEW_ID, sgItemCouponViewId);
        }
    }

    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            poiCouponViewId = bundle.getString(KEY_POI_COUPON_VIEW_ID);
            goodsCouponViewId = bundle.getString(KEY_GOODS_COUPON_VIEW_ID);
            sgItemCouponViewId = bundle.getString(KEY_SG_ITEM_COUPON_VIEW_ID);
        }
    }
}

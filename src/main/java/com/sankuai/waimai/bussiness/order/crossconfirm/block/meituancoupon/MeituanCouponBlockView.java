package com.sankuai.waimai.bussiness.order.crossconfirm.block.meituancoupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.CouponInfo;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * The platform coupon row of the checkouts: the coupon the preview chose (its JSON is the row's
 * couponData), a tap opens the coupon list, and the list's answer (request code 6) brings the
 * chosen coupon's view id back.
 */
public class MeituanCouponBlockView extends BlockView {
    static final String KEY_COUPON_VIEW_ID = "meituan_coupon_view_id";

    public interface Callback {
        void onCouponClick(String couponViewId);

        void onCollectOrderFood(int type, double price, double target, double discount);
    }

    final ConfirmDelegate delegate;
    final Callback callback;
    public String couponViewId;
    public CouponInfo couponInfo;
    MeituanCouponModel model;
    View contentView;
    TextView valueText;
    boolean exposed;

    public MeituanCouponBlockView(Context context, ConfirmDelegate delegate, Callback callback) {
        super(context);
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_meituan_coupon;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        this.contentView = this.rootView.findViewById(R.id.layout_meituan_coupon);
        this.valueText = (TextView) this.rootView.findViewById(R.id.txt_meituan_coupon_value);
        this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeituanCouponBlockView.this.callback != null) {
                    MeituanCouponBlockView.this.callback.onCouponClick(MeituanCouponBlockView.this.couponViewId);
                }
            }
        });
    }

    public View getContentView() {
        return this.contentView;
    }

    public void bindData(MeituanCouponModel model) {
        this.model = model;
        this.couponInfo = null;
        if (model == null || !model.couponSwitch) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        this.rootView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(model.couponData)) {
            try {
                this.couponInfo = new Gson().fromJson(model.couponData, CouponInfo.class);
            } catch (RuntimeException e) {
                this.couponInfo = null;
            }
        }
        if (this.couponInfo != null && TextUtils.isEmpty(this.couponViewId)) {
            this.couponViewId = this.couponInfo.couponViewId;
        }
        if (this.couponInfo != null && !TextUtils.isEmpty(this.couponInfo.couponText)) {
            this.valueText.setText(this.couponInfo.couponText);
        } else {
            this.valueText.setText(R.string.wm_order_confirm_meituan_coupon_none);
        }
    }

    /** The coupon list's answer: the chosen coupon's view id, or none when the user chose none. */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 6 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        this.couponViewId = data.getStringExtra(OrderNavigationUtils.KEY_COUPON_VIEW_ID);
        if (this.model != null) {
            this.model.changed = true;
        }
    }

    public void onCreate(Bundle bundle) {
        if (bundle != null) {
            this.couponViewId = bundle.getString(KEY_COUPON_VIEW_ID);
        }
    }

    public void onSaveState(Bundle bundle) {
        if (bundle != null) {
            bundle.putString(KEY_COUPON_VIEW_ID, this.couponViewId);
        }
    }

    public boolean needExposure() {
        return !this.exposed && this.rootView != null && this.rootView.getVisibility() == View.VISIBLE;
    }

    public void reportExposure() {
        JudasLogger.view("b_meituan_coupon").put("coupon_view_id", this.couponViewId).send();
    }

    public void markExposed() {
        this.exposed = true;
    }
}

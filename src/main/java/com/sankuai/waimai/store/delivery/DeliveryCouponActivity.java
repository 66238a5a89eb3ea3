package com.sankuai.waimai.store.delivery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.delivery.listener.DeliveryCouponListener;
import com.sankuai.waimai.store.delivery.listener.DeliveryRefreshListener;
import com.sankuai.waimai.store.delivery.model.CouponListItem;
import com.sankuai.waimai.store.delivery.model.DeliveryCouponInfo;
import com.sankuai.waimai.store.delivery.model.DeliveryCouponPresenter;
import com.sankuai.waimai.store.delivery.model.OrderCouponRequestParams;
import com.sankuai.waimai.store.delivery.view.DeliveryCouponCallback;
import com.sankuai.waimai.store.delivery.viewblock.CouponListBlock;
import com.sankuai.waimai.store.delivery.viewblock.DeliveryCouponBottomBlock;

import java.util.List;

/**
 * The order's delivery-fee coupon list (OrderRoutes.SHIPPING_COUPON_LIST_PATH): asks the order's
 * coupons (DeliveryCouponPresenter, with the order's values the opener hands over under
 * "order_coupon_params", else the link's poi_id, total and shipping_price), lists them
 * (CouponListBlock), and its bottom bar (DeliveryCouponBottomBlock) gives the chosen coupon back.
 */
public class DeliveryCouponActivity extends SCBaseActivity implements DeliveryCouponCallback, DeliveryRefreshListener, DeliveryCouponListener {
    public static final String EXTRA_PARAMS = "order_coupon_params";
    public static final String EXTRA_COUPON = "coupon";

    private DeliveryCouponPresenter presenter;
    private CouponListBlock listBlock;
    private DeliveryCouponBottomBlock bottomBlock;
    private TextView tipView;
    private OrderCouponRequestParams params;
    private DeliveryCouponInfo chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_sc_delivery_coupon_activity);
        tipView = (TextView) findViewById(R.id.txt_delivery_coupon_tip);
        listBlock = new CouponListBlock(this, this, this);
        listBlock.attach(findViewById(R.id.delivery_pull_coupon));
        bottomBlock = new DeliveryCouponBottomBlock(this);
        bottomBlock.attach(findViewById(R.id.layout_delivery_coupon_bottom));
        bottomBlock.listener = new DeliveryCouponBottomBlock.OnConfirmListener() {
            @Override
            public void onConfirm() {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_COUPON, chosen));
                finish();
            }
        };
        params = (OrderCouponRequestParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        Uri uri = getIntent().getData();
        if (params == null && uri != null && uri.isHierarchical()) {
            params = new OrderCouponRequestParams();
            params.poiId = uri.getQueryParameter("poi_id");
            params.total = parse(uri.getQueryParameter("total"));
            params.shippingPrice = parse(uri.getQueryParameter("shipping_price"));
        }
        presenter = new DeliveryCouponPresenter(this);
        onRefresh();
    }

    private static double parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onRefresh() {
        presenter.requestCoupons(params, getRequestTag());
    }

    @Override
    public void showTip(String tipText, String tipLink) {
        tipView.setText(tipText);
        tipView.setVisibility(TextUtils.isEmpty(tipText) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCoupons(List<CouponListItem> coupons) {
        listBlock.couponAdapter.coupons.clear();
        listBlock.couponAdapter.coupons.addAll(coupons);
        listBlock.couponAdapter.notifyDataChanged();
    }

    /** The presenter's answer to a server error: its message. */
    @Override
    public void onCouponSelected(String message) {
        showToastMessage(message);
    }

    @Override
    public void onError(String message) {
        showToastMessage(message);
    }

    /** The presenter's request has started. */
    @Override
    public void onConfirm() {
        showProgressView();
    }

    /** The presenter's request has ended. */
    @Override
    public void onDismiss() {
        hideProgressView();
        listBlock.pullRefreshView.stopRefresh();
    }

    @Override
    public void onCouponSelected(DeliveryCouponInfo coupon, boolean checked) {
        chosen = checked ? coupon : null;
        bottomBlock.updateDesc(coupon, checked);
    }

    /** A coupon the list shows as already chosen. */
    @Override
    public void onCouponDeselected(DeliveryCouponInfo coupon, boolean checked) {
        onCouponSelected(coupon, checked);
    }
}

package com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.CityDeliveryShippingDetail;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.foundation.utils.NumberUtils;

/**
 * One shop's packing and delivery fee rows of the multi-shop checkout.
 */
public final class PackingDeliveryCostView2 extends BlockView {
    private TextView packingTitleView;
    private TextView packingFeeView;
    private TextView deliveryTitleView;
    private TextView deliveryOriginalFeeView;
    private TextView deliveryFeeView;
    private LinearLayout feeItemsLayout;

    public PackingDeliveryCostView2(Context context, ConfirmDelegate confirmDelegate) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_cross_packing_delivery_cost;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        this.packingTitleView = (TextView) rootView.findViewById(R.id.txt_packing_fee_title);
        this.packingFeeView = (TextView) rootView.findViewById(R.id.txt_packing_fee);
        this.deliveryTitleView = (TextView) rootView.findViewById(R.id.txt_delivery_fee_title);
        this.deliveryOriginalFeeView = (TextView) rootView.findViewById(R.id.txt_delivery_fee_original);
        this.deliveryFeeView = (TextView) rootView.findViewById(R.id.txt_delivery_fee);
        this.feeItemsLayout = (LinearLayout) rootView.findViewById(R.id.layout_delivery_fee_items);
        this.deliveryOriginalFeeView.setPaintFlags(this.deliveryOriginalFeeView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Shows the fees under the page's titles; the delivery fee's original price is struck through
     * when it differs. Expanded, the city-delivery fee lines follow.
     */
    public final void setData(PackingDeliveryCostInfo info, String packingTitle, String deliveryTitle, boolean expanded) {
        if (info == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        packingTitleView.setText(packingTitle);
        packingFeeView.setText(price(info.boxTotalPrice));
        deliveryTitleView.setText(deliveryTitle);
        deliveryFeeView.setText(price(info.realShippingFee));
        deliveryOriginalFeeView.setText(price(info.shippingFee));
        deliveryOriginalFeeView.setVisibility(info.shippingFee != info.realShippingFee ? View.VISIBLE : View.GONE);
        feeItemsLayout.removeAllViews();
        if (expanded && info.shippingDetails != null) {
            for (CityDeliveryShippingDetail detail : info.shippingDetails) {
                if (detail == null || TextUtils.isEmpty(detail.shippingTitle)) {
                    continue;
                }
                View item = LayoutInflater.from(context).inflate(R.layout.wm_order_base_city_delivery_shipfee_item, feeItemsLayout, false);
                ((TextView) item.findViewById(R.id.shipfee_title)).setText(detail.shippingTitle);
                ((TextView) item.findViewById(R.id.shipfee_price)).setText(price(detail.shippingDetailFee));
                feeItemsLayout.addView(item);
            }
        }
        feeItemsLayout.setVisibility(feeItemsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private String price(double value) {
        return context.getString(R.string.wm_order_base_price_with_rmb_symbol, NumberUtils.formatPrice(value));
    }
}

package com.sankuai.waimai.bussiness.order.detail.childblock.delivery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

/** The order's delivery: to whom and where, or the shop's address for a pick-up; the price insurance row. */
public class DeliveryBlock extends ActivityBlock<GetOrderDetailResponse> {
    public static ChangeQuickRedirect redirectPatch;
    public TextView titleText;
    public View timeLabelLayout;
    public TextView recipientNameLabel;
    public TextView recipientNameText;
    public TextView recipientPhoneText;
    public TextView recipientAddressText;
    public ViewGroup expectedTimeLayout;
    public TextView expectedTimeLabel;
    public TextView expectedTimeText;
    public View deliveryTipLayout;
    public TextView deliveryTipText;
    public View selfDeliveryPhoneLayout;
    public TextView selfDeliveryPhoneText;
    public View insuranceLayout;
    public TextView insuranceText;
    public View extraInfoLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_activity_express_deliver;
    }

    @Override
    public final void onBindView(View view) {
        this.titleText = (TextView) view.findViewById(R.id.txt_order_deliver_service_type);
        this.timeLabelLayout = view.findViewById(R.id.rl_layout_deliver_info);
        this.recipientNameLabel = (TextView) view.findViewById(R.id.txt_order_deliver_tip);
        this.recipientNameText = (TextView) view.findViewById(R.id.txt_order_deliver_name);
        this.recipientPhoneText = (TextView) view.findViewById(R.id.txt_order_deliver_phone);
        this.recipientAddressText = (TextView) view.findViewById(R.id.txt_order_deliver_address);
        this.expectedTimeLayout = (ViewGroup) view.findViewById(R.id.layout_deliver_expected_time);
        this.expectedTimeLabel = (TextView) view.findViewById(R.id.txt_order_detail_time_title);
        this.expectedTimeText = (TextView) view.findViewById(R.id.txt_order_deliver_expected_time);
        this.deliveryTipLayout = view.findViewById(R.id.layout_deliver_service);
        this.deliveryTipText = (TextView) view.findViewById(R.id.txt_order_deliver_service);
        this.selfDeliveryPhoneLayout = view.findViewById(R.id.layout_self_delivery_phone);
        this.selfDeliveryPhoneText = (TextView) view.findViewById(R.id.txt_order_self_deliver_phone);
        this.insuranceLayout = view.findViewById(R.id.layout_order_detailinsurance);
        this.insuranceText = (TextView) view.findViewById(R.id.txt_detail_insurance_name);
        this.extraInfoLayout = view.findViewById(R.id.layout_order_detail_rider);
    }

    /** A tap on the insurance row opens its detail page. */
    public static final class InsuranceClickListener implements View.OnClickListener {
        private final DeliveryBlock block;
        private final GetOrderDetailResponse response;

        public InsuranceClickListener(DeliveryBlock block, GetOrderDetailResponse response) {
            this.block = block;
            this.response = response;
        }

        @Override
        public void onClick(View view) {
            JudasLogger.event("").send();
            Router.open(this.block.getContext(), this.response.insuranceInfo.insuranceDetailUrl);
        }
    }
}

/*
 * Shows an insurance entry on the order detail page and opens its link when tapped. onBindView
 * must run first: it keeps the root view and the two text views and installs the click handler.
 * bindData then either hides the root, or fills the titles, stores the link URL and the response
 * for later clicks, and logs an exposure event. A tap logs a click event with the order id and
 * status, then routes to the stored URL when it is not empty.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.insurance;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.detail.network.response.InsuranceInfo;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

public class InsuranceBlock extends ActivityBlock {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * jumpUrl and orderDetail are written only on the success path of bindData, so both are null
     * before the first successful bind.
     */
    private String jumpUrl;
    private OrderDetailResponse orderDetail;
    private View rootView2;
    private TextView subTitleView;
    private TextView titleView;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_insurance_entrance_layout;
    }

    @Override
    public final void onBindView(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onBindView(view);
        this.rootView2 = view;
        this.titleView = (TextView) view.findViewById(R.id.txt_insurance_entrance_title);
        this.subTitleView = (TextView) view.findViewById(R.id.txt_insurance_entrance_sub_title);
        // The listener reads the fields at click time, so it uses whatever the latest successful
        // bindData stored.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // Before any successful bind, orderDetail is null, so reportClick logs nothing and
                // the empty jumpUrl check below skips navigation.
                InsuranceBlock.reportClick(InsuranceBlock.this, InsuranceBlock.this.orderDetail);
                if (!TextUtils.isEmpty(InsuranceBlock.this.jumpUrl)) {
                    Router.open(InsuranceBlock.this.getContext(), InsuranceBlock.this.jumpUrl);
                }
            }
        });
    }

    public final void bindData(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (orderDetailResponse == null) {
            this.rootView2.setVisibility(View.GONE);
        } else {
            InsuranceInfo insuranceInfo = orderDetailResponse.insuranceArea;
            // A missing insurance area, or one whose isSucceeded returns false, also hides the
            // entry and leaves the previous jumpUrl and orderDetail in place.
            if (insuranceInfo == null || !insuranceInfo.isSucceeded()) {
                this.rootView2.setVisibility(View.GONE);
                return;
            }
            this.rootView2.setVisibility(View.VISIBLE);
            this.jumpUrl = insuranceInfo.url;
            this.orderDetail = orderDetailResponse;
            TextViewUtils.setText(this.titleView, insuranceInfo.title);
            TextViewUtils.setText(this.subTitleView, insuranceInfo.desc);
            // The exposure event is logged on every successful bind, so binding the same response
            // twice reports it twice.
            reportShow(orderDetailResponse);
        }
    }

    private void reportShow(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (orderDetailResponse != null && orderDetailResponse.orderCommonInfo != null) {
            JudasLogger.show("").put("order_id", orderDetailResponse.orderIdText).put("order_status", orderDetailResponse.orderCommonInfo.orderStatus).report();
        }
    }

    /**
     * Takes the block explicitly and uses it as the receiver for the patch dispatch. Its null
     * guards match reportShow.
     */
    public static void reportClick(InsuranceBlock insuranceBlock, OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, insuranceBlock, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, insuranceBlock, changeQuickRedirect, false, "");
        } else if (orderDetailResponse != null && orderDetailResponse.orderCommonInfo != null) {
            JudasLogger.click("").put("order_id", orderDetailResponse.orderIdText).put("order_status", orderDetailResponse.orderCommonInfo.orderStatus).report();
        }
    }

    /**
     * Static accessors that return the fields as bindData last set them.
     */
    public static OrderDetailResponse getOrderDetail(InsuranceBlock insuranceBlock) {
        return insuranceBlock.orderDetail;
    }

    public static String getJumpUrl(InsuranceBlock insuranceBlock) {
        return insuranceBlock.jumpUrl;
    }
}

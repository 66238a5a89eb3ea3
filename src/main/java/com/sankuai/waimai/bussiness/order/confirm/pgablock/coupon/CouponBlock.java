package com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

/**
 * The checkout's delivery-fee coupon row: the coupon the preview chose for the delivery fee; a tap
 * opens the coupon list for it (from 3, request code 7) with the order's parameters.
 */
public class CouponBlock extends Block {
    public static final int FROM_DELIVERY = 3;
    public static final int REQUEST_CODE = 7;

    public CouponBlock(OrderConfirmPage page) {
        super(page);
    }

    @Override
    public BlockView createView() {
        return new BlockView(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.wm_order_confirm_layout_delivery_coupon;
            }

            @Override
            public void onViewCreated() {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCouponList();
                    }
                });
            }
        };
    }

    @Override
    public BlockViewModel createViewModel() {
        return new CouponViewModel();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        CouponViewModel model = (CouponViewModel) viewModel;
        TextView value = (TextView) view.findViewById(R.id.txt_delivery_coupon_value);
        if (model.couponInfo != null && model.couponInfo.couponText != null) {
            value.setText(model.couponInfo.couponText);
        } else {
            value.setText(R.string.wm_order_confirm_merchant_coupon_none);
        }
    }

    void openCouponList() {
        OrderConfirmPage page = (OrderConfirmPage) host;
        AddressItem address = page.addressSupplier.getValue();
        CouponState state = ((CouponViewModel) viewModel).getData();
        if (address == null || state == null) {
            return;
        }
        OrderCouponRequestParams params = new OrderCouponRequestParams();
        params.canUseCouponPrice = String.valueOf(state.canUseCouponPrice);
        params.phone = address.phone;
        params.payType = "" + page.payTypeSupplierAction.getValue();
        params.poiId = "" + page.getPoiId();
        params.total = "" + state.total;
        params.originalPrice = "" + state.originalPrice;
        params.orderToken = SubmitOrderManager.getInstance().getToken();
        params.businessType = page.getBusinessType();
        params.addrLatitude = address.lat;
        params.addrLongitude = address.lng;
        CouponViewModel model = (CouponViewModel) viewModel;
        String couponViewId = model.couponInfo == null ? null : model.couponInfo.couponViewId;
        Router.openForResult((Activity) getContext(), PageUris.orderCoupon, OrderNavigationUtils.buildCouponBundle(params, couponViewId, FROM_DELIVERY), REQUEST_CODE);
    }
}

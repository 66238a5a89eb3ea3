package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.sankuai.waimai.bussiness.order.confirm.coupon.model.CouponInfo;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ValidPoiCouponResponse;
import com.sankuai.waimai.bussiness.order.confirm.coupon.request.CouponListRequester;
import com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.adapter.CouponPagerAdapter;
import com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.base.BaseListFragment;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.util.List;

/**
 * The first tab of the coupon page: the shop's reduce coupons (to receive, usable, unusable) for
 * the order in the intent's "orderCouponRequestParams". A tap on a usable coupon picks it: its id
 * goes back to the checkout under the key it came in with.
 */
public class PoiCouponListFragment extends BaseListFragment {
    protected CouponPagerAdapter adapter;
    private OrderCouponRequestParams requestParams;

    @Override
    public ListAdapter createAdapter() {
        Intent intent = getActivity().getIntent();
        requestParams = GsonHolder.getGson().fromJson(intent.getStringExtra("orderCouponRequestParams"), OrderCouponRequestParams.class);
        adapter = new CouponPagerAdapter(getActivity(), getPageCouponType());
        adapter.setSelectedCouponId(intent.getStringExtra(getSelectedIdKey()));
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                CouponInfo coupon = (CouponInfo) parent.getItemAtPosition(position);
                if (coupon != null && coupon.view_type == CouponInfo.VIEW_TYPE_COUPON && coupon.valid) {
                    adapter.setSelectedCouponId(coupon.poiCouponViewId);
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(getSelectedIdKey(), coupon.poiCouponViewId));
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void loadData() {
        String path = requestParams != null && requestParams.isFromCrossOrder ? "/user/poicoupons/multi/getvalid" : "/user/poicoupons/getvalid";
        new CouponListRequester(path, requestParams).requestCoupons(getRequestTag(), new SubmitCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(BaseResponse response) {
                finishPendingRefresh();
                if (!isAdded()) {
                    return;
                }
                String error = NetErrorHandler.getErrorMessage(getActivity(), response);
                if (response == null || error != null) {
                    emptyLayout.showError(error);
                    return;
                }
                CouponPageBuilder pages = new CouponPageBuilder((List<ValidPoiCouponResponse>) response.data);
                showCoupons(pages);
                ((AbsCouponActivity) getActivity()).updateCouponCounts(pages.availableGroup.validCount, pages.unavailableGroup.validCount);
            }

            @Override
            public void onError(Throwable error) {
                finishPendingRefresh();
                if (isAdded()) {
                    emptyLayout.showNetError();
                }
            }
        });
    }

    /** This tab's rows, tip and empty state. */
    protected void showCoupons(CouponPageBuilder pages) {
        CouponPageBuilder.CouponGroup group = pages.availableGroup;
        adapter.setCouponData(group.coupons, group.validCount, group.invalidCount, group.receivableCount);
        showTip(group.useTip, group.useTipLink, group.coupons.isEmpty());
    }

    protected final void showTip(String useTip, String useTipLink, boolean empty) {
        voucherInstruction.setText(useTip);
        instructionUrl = useTipLink;
        if (empty) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
        }
    }

    /** The adapter's coupon type: 2, the shop's reduce coupons. */
    protected int getPageCouponType() {
        return 2;
    }

    /** The intent key of the picked coupon's id, in and out. */
    protected String getSelectedIdKey() {
        return "poicoupon_view_id";
    }
}

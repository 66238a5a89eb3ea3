package com.sankuai.waimai.bussiness.order.confirm.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sankuai.waimai.business.user.api.coupon.model.Coupon;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.confirm.coupon.adapter.OrderCouponAdapter;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.GetValidCouponListResponse;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.bussiness.order.confirm.coupon.request.CouponListRequester;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon list of the checkout's platform and delivery-fee coupon rows (routes /ordercoupon and
 * /crossordercoupon): the coupons the order in the intent can use, asked at /user/coupons/getvalid
 * (its multi form for an order of several shops). Usable coupons come first under their header
 * (row type 3), then the unusable ones under theirs (4). A tap on a usable coupon picks it: its view
 * id goes back to the checkout under the key it came in with.
 */
public class OrderCouponActivity extends BaseCouponActivity {
    private OrderCouponRequestParams requestParams;
    private OrderCouponAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestParams = (OrderCouponRequestParams) getIntent().getSerializableExtra(OrderNavigationUtils.KEY_COUPON_PARAMS);
        adapter = new OrderCouponAdapter(this, 1, requestParams, this, requestParams == null ? null : requestParams.poiId);
        String selected = getIntent().getStringExtra(OrderNavigationUtils.KEY_COUPON_VIEW_ID);
        if (selected != null) {
            adapter.setSelectedCode(selected);
        }
        couponListView.setAdapter(adapter);
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Coupon coupon = adapter.getItem(position);
                if (coupon != null && coupon.batchIndex == 0 && coupon.valid) {
                    adapter.setSelectedCode(coupon.couponViewIdAlt);
                    setResult(Activity.RESULT_OK, new Intent().putExtra(OrderNavigationUtils.KEY_COUPON_VIEW_ID, coupon.couponViewIdAlt));
                    finish();
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (requestParams == null || adapter == null) {
            emptyLayout.showEmpty();
            return;
        }
        String path = requestParams.isFromCrossOrder ? "/user/coupons/multi/getvalid" : "/user/coupons/getvalid";
        new CouponListRequester(path, requestParams).requestCoupons(getPageTag(), new SubmitCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                completePendingRefresh();
                String error = NetErrorHandler.getErrorMessage(OrderCouponActivity.this, response);
                if (response == null || error != null) {
                    emptyLayout.showError(error);
                    return;
                }
                showCoupons((GetValidCouponListResponse) response.data);
            }

            @Override
            public void onError(Throwable error) {
                completePendingRefresh();
                emptyLayout.showNetError();
            }
        });
    }

    /** Lists the usable coupons under their header, then the unusable ones under theirs. */
    private void showCoupons(GetValidCouponListResponse answer) {
        List<Coupon> coupons = new ArrayList<>();
        try {
            if (answer != null && answer.couponList != null) {
                coupons = Coupon.parseCouponsWithIndex(new JSONArray(answer.couponList.toString()), coupons, 0, true);
            }
        } catch (JSONException e) {
            coupons.clear();
        }
        List<Coupon> valid = new ArrayList<>();
        List<Coupon> invalid = new ArrayList<>();
        for (Coupon coupon : coupons) {
            (coupon.valid ? valid : invalid).add(coupon);
        }
        List<Coupon> rows = new ArrayList<>();
        if (!valid.isEmpty()) {
            rows.add(header(3));
            rows.addAll(valid);
        }
        if (!invalid.isEmpty()) {
            rows.add(header(4));
            rows.addAll(invalid);
        }
        adapter.updateCoupons(rows, valid.size(), invalid.size());
        if (rows.isEmpty()) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
        }
    }

    private static Coupon header(int type) {
        Coupon header = new Coupon();
        header.batchIndex = type;
        return header;
    }
}

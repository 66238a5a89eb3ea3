package com.sankuai.waimai.bussiness.order.base;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.bussiness.order.base.params.RemarkPageParams;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

import java.util.ArrayList;

/** Opens the pages an order page leads to: coupons, addresses, the remark page. */
public final class OrderNavigationUtils {
    public static ChangeQuickRedirect changeRedirect;
    public static ChangeQuickRedirect quickRedirect;
    public static final String KEY_COUPON_PARAMS = "coupon_request_params";
    public static final String KEY_COUPON_VIEW_ID = "coupon_view_id";
    public static final String KEY_COUPON_FROM = "coupon_from";

    private OrderNavigationUtils() {
    }

    /** What the coupon page is opened with: the request for the list and the coupon in use. */
    public static Bundle buildCouponBundle(OrderCouponRequestParams params, String couponViewId, int from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COUPON_PARAMS, params);
        bundle.putString(KEY_COUPON_VIEW_ID, couponViewId);
        bundle.putInt(KEY_COUPON_FROM, from);
        return bundle;
    }

    /** Opens the address editor for a new or an existing address. */
    public static void startAddressEdit(Activity activity, String addressId, boolean isNew, String poiId, Bundle extras, String from, String orderSource) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putString("address_id", addressId);
        bundle.putBoolean("is_new", isNew);
        bundle.putString("poi_id", poiId);
        bundle.putString("from", from);
        bundle.putString("order_source", orderSource);
        Router.open(activity, PageUris.editAddress, bundle);
    }

    /** Opens the remark page; it answers the given request code with the remark and its tags. */
    public static void startRemarkPage(RemarkPageParams params) {
        if (params == null || params.activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", params.pageType);
        bundle.putLong("poi_id", params.poiId);
        bundle.putString("title", params.title);
        bundle.putString("hint", params.hint);
        bundle.putString("intent_remark", params.remark);
        if (params.defaultValues != null) {
            bundle.putStringArrayList("default_values", new ArrayList<>(params.defaultValues));
        }
        if (params.selectedTags != null) {
            bundle.putSerializable("intent_remark_tags", params.selectedTags);
        }
        if (params.customerValues != null) {
            bundle.putStringArrayList("customer_values", new ArrayList<>(params.customerValues));
        }
        if (params.cautionValues != null) {
            bundle.putStringArrayList("caution_values", new ArrayList<>(params.cautionValues));
        }
        Router.openForResult(params.activity, PageUris.orderRemark, bundle, params.requestCode);
    }

    /** Opens the order page of the given type (such as its comment) for an order. */
    public static void navigate(Activity activity, int pageType, String orderId, long serverTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putString("order_id", orderId);
        bundle.putLong("server_time", serverTime);
        Router.open(activity, PageUris.comment, bundle);
    }
}

package com.sankuai.waimai.business.order.api.again;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

/**
 * "Order again": opens the order-again link for an order, whose handler fetches the order's foods
 * and opens its shop with them in the cart.
 */
public final class AgainManager {
    private static final AgainManager INSTANCE = new AgainManager();

    private AgainManager() {
    }

    public static AgainManager getInstance() {
        return INSTANCE;
    }

    public void orderAgain(Params params) {
        if (params == null || params.activity == null || TextUtils.isEmpty(params.orderId)) {
            return;
        }
        Uri.Builder builder = Uri.parse(PageUris.orderAgain).buildUpon()
                .appendQueryParameter(params.activity.getString(R.string.wm_order_again_order_id), params.orderId)
                .appendQueryParameter("poiId", String.valueOf(params.poiId))
                .appendQueryParameter("is_multi_person", String.valueOf(params.isComposeOrder));
        if (params.poiName != null) {
            builder.appendQueryParameter("poiName", params.poiName);
        }
        if (params.type != null) {
            builder.appendQueryParameter("type", params.type);
        }
        if (params.extra != null) {
            builder.appendQueryParameter("extra", params.extra);
        }
        Router.open(params.activity, builder.build().toString());
    }

    /** What the order-again link carries. */
    public static final class Params {
        public Activity activity;
        public String orderId;
        public String type;
        public long poiId;
        public String poiName;
        public String extra;
        public long serverTime;
        public String noticeText;
        public boolean isComposeOrder;
    }

    public static final class Builder {
        public final Params params = new Params();

        public Builder setActivity(Activity activity) {
            params.activity = activity;
            return this;
        }

        public Builder setOrderId(String orderId) {
            params.orderId = orderId;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setPoiId(long poiId) {
            params.poiId = poiId;
            return this;
        }

        public Builder setPoiName(String poiName) {
            params.poiName = poiName;
            return this;
        }

        public Builder setExtra(String extra) {
            params.extra = extra;
            return this;
        }

        public Builder setServerTime(long serverTime) {
            params.serverTime = serverTime;
            return this;
        }

        public Builder setNoticeText(String noticeText) {
            params.noticeText = noticeText;
            return this;
        }
    }
}

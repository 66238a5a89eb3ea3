/*
 * Receives the feedback preview response for one order and shows the feedback dialog from it,
 * using the activity, tag, order id and config listener stored at construction. Errors are
 * swallowed: onError is empty, so a failed request shows nothing.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackDialogHelper;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackHelper;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class OrderFeedbackSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final OrderActionHelper helper;
    public final FeedbackHelper.Config listener;
    public final long orderId;
    public final String tag;

    /**
     * Stores its arguments in final fields; onNext reads the activity, tag, order id and listener.
     */
    public OrderFeedbackSubscriber(OrderActionHelper orderActionHelper, Activity activity, String tag, long orderId, FeedbackHelper.Config listener) {
        this.helper = orderActionHelper;
        this.activity = activity;
        this.tag = tag;
        this.orderId = orderId;
        this.listener = listener;
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object result) {
        // The cast runs before the redirect check, so the result must be a BaseResponse. Its data
        // is cast to FeedbackPreviewResult and passed on with the fixed arguments false and 2.
        BaseResponse baseResponse = (BaseResponse) result;
        Object[] args = {baseResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            new FeedbackDialogHelper().showDialog(this.activity, false, 2, this.tag, this.orderId, (FeedbackPreviewResult) baseResponse.data, this.listener);
        }
    }
}

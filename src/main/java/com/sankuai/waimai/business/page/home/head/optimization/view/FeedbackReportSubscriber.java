/*
 * Response subscriber for the feedback report request sent by OptimizationFeedbackHelper; it keeps
 * the helper that created it and does nothing with either the response or an error.
 */
package com.sankuai.waimai.business.page.home.head.optimization.view;

import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class FeedbackReportSubscriber extends RetrofitHelper.ResponseSubscriber {
    public final OptimizationFeedbackHelper helper;

    public FeedbackReportSubscriber(OptimizationFeedbackHelper optimizationFeedbackHelper) {
        this.helper = optimizationFeedbackHelper;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object response) {
    }
}

/*
 * Set on the entrance once questions have loaded. It reopens the feedback dialog from the fetched
 * result with the subscriber's block and order id and sends no new request. It passes false, where
 * the automatic popup in QuestionsSubscriber passes true.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.feedback;

import android.view.View;

import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackDialogHelper;

final class FeedbackEntranceClick implements View.OnClickListener {
    private final QuestionsSubscriber subscriber;
    private final long shareOrderId;
    private final FeedbackPreviewResult result;

    FeedbackEntranceClick(QuestionsSubscriber subscriber, long shareOrderId, FeedbackPreviewResult result) {
        this.subscriber = subscriber;
        this.shareOrderId = shareOrderId;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        new FeedbackDialogHelper().showDialog(subscriber.feedbackBlock.getContext(), false, 1, subscriber.orderId, shareOrderId, result, subscriber.feedbackBlock);
    }
}

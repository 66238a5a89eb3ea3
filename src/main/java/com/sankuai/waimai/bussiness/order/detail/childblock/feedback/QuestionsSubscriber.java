/*
 * Handles the feedback question response for a FeedbackBlock and hides its loading dialog on both
 * success and error. On success it refreshes the operation popup flag, reads the shared order id
 * and lets tryShowPriorityDialogs decide whether to pop up the questionnaire. It then shows the
 * entrance only when there are questions and points it at the loaded result.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.feedback;

import android.view.View;

import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackDialogHelper;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn.AvailabilityEvent;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.util.List;

final class QuestionsSubscriber extends RetrofitHelper.ResponseSubscriber<BaseResponse<FeedbackPreviewResult>> {
    final FeedbackBlock feedbackBlock;
    final String orderId;

    QuestionsSubscriber(FeedbackBlock feedbackBlock, String orderId) {
        this.feedbackBlock = feedbackBlock;
        this.orderId = orderId;
    }

    @Override
    public void onNext(BaseResponse<FeedbackPreviewResult> s) {
        FeedbackBlock.getDialog(feedbackBlock).hide();
        FeedbackPreviewResult result = s.data;
        AvailabilityEvent operateButtonBlock = feedbackBlock.getEvent(AvailabilityEvent.class);
        // This must happen before tryShowPriorityDialogs, which reads the flag, and it becomes
        // false when no AvailabilityEvent is found.
        OrderActionUtils.operatePopupShowing = operateButtonBlock != null && operateButtonBlock.isOperationDialogShowing();
        long shareOrderId = ShareDataManager.get(feedbackBlock.getContext(), OrderDetailShareData.class).orderId;
        List<FeedbackPreviewResult.Question> questions = FeedbackDialogHelper.getQuestions(result);
        // The automatic popup passes true to showDialog, while a later click on the entrance
        // passes false.
        if (FeedbackBlock.tryShowPriorityDialogs(feedbackBlock, questions, orderId, shareOrderId)) {
            new FeedbackDialogHelper().showDialog(feedbackBlock.getContext(), true, 1, orderId, shareOrderId, result, feedbackBlock);
        }
        if (!ListUtils.isEmpty(questions)) {
            FeedbackBlock.getEntranceView(feedbackBlock).setVisibility(View.VISIBLE);
        } else {
            FeedbackBlock.getEntranceView(feedbackBlock).setVisibility(View.GONE);
        }
        // Set even when the entrance is hidden, and it replaces the listener that requested the
        // questions again.
        FeedbackBlock.getEntranceView(feedbackBlock).setOnClickListener(new FeedbackEntranceClick(this, shareOrderId, result));
    }

    @Override
    public void onError(Throwable e) {
        // Only the loading dialog changes here; the entrance keeps its visibility and its
        // listener.
        FeedbackBlock.getDialog(feedbackBlock).hide();
    }

}

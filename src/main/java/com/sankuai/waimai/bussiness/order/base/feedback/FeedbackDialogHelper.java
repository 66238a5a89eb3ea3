package com.sankuai.waimai.bussiness.order.base.feedback;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;

import java.util.List;

/** Shows an order's questionnaire as a dialog over the current page. */
public final class FeedbackDialogHelper {

    public static List<FeedbackPreviewResult.Question> getQuestions(FeedbackPreviewResult result) {
        return result == null ? null : result.questions;
    }

    /**
     * Shows the questionnaire when it has questions and the page can hold a dialog; the listener
     * hears whether it was shown either way.
     */
    public void showDialog(Context context, boolean autoShow, int source, String orderId, long id, FeedbackPreviewResult result,
            FeedbackHelper.Config listener) {
        List<FeedbackPreviewResult.Question> questions = getQuestions(result);
        boolean shown = false;
        if (questions != null && !questions.isEmpty() && context instanceof FragmentActivity
                && !((FragmentActivity) context).isFinishing()) {
            OrderFeedbackFragment fragment = OrderFeedbackFragment.newInstance(orderId, source, result);
            fragment.listener = listener;
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(), OrderFeedbackFragment.class.getSimpleName());
            shown = true;
        }
        if (listener != null) {
            listener.onFeedbackShown(!shown, result == null ? 0 : result.traceId, questions, orderId, id);
        }
    }
}

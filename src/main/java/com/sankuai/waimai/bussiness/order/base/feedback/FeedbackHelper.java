package com.sankuai.waimai.bussiness.order.base.feedback;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.business.order.api.model.Order;

import java.util.List;

/**
 * The order list's side of the order questionnaire: the order whose questionnaire waits until the
 * list is shown again.
 */
public final class FeedbackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Order pendingOrder;

    /** Told when a questionnaire was shown and when the user finished it. */
    public interface Config {
        void onFeedbackShown(boolean isErrorOccurs, int traceId, List<FeedbackPreviewResult.Question> questions, String orderId, long id);

        void onFeedbackFinished(boolean isFeedback, boolean showPopup, int processResult);
    }
}

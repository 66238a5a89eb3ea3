/*
 * Shows the questionnaire entrance in order detail and drives the loading of feedback questions.
 * onBindView finds the entrance view and creates a hidden loading dialog, so it must run before
 * loadQuestions. A click bound by bindEntranceClick calls loadQuestions, which shows the dialog
 * and sends the request, and QuestionsSubscriber handles the answer through the static accessors
 * and tryShowPriorityDialogs. As FeedbackHelper.Config the block hides the entrance after a
 * successful feedback and logs exposure when the dialog is shown.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackDialogHelper;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackHelper;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.platform.widget.prioritydialog.PriorityDialogManager;

import java.util.List;

/**
 * 问卷区
 */
public class FeedbackBlock extends ActivityBlock implements FeedbackHelper.Config {
    private View entranceView;
    /**
     * Created once in onBindView and reused for every request, then hidden again by
     * QuestionsSubscriber on a result or an error.
     */
    private Dialog dialog;

    public static Dialog getDialog(FeedbackBlock block) {
        return block.dialog;
    }

    /**
     * Decides whether the questionnaire may pop up by itself, and returns false for an empty list
     * without logging. If an activity, red packet or coupon dialog owns the order detail
     * container, it logs exposure with state 2, 3 or 4 and returns false, checking them in that
     * order. Otherwise it returns true unless the operation popup flag is set.
     */
    public static boolean tryShowPriorityDialogs(FeedbackBlock block, List<FeedbackPreviewResult.Question> questions, String orderId, long shareOrderId) {
        if (ListUtils.isEmpty(questions)) {
            return false;
        }

        int num = ListUtils.size(questions);
        if (PriorityDialogManager.isOwnerShowing("containerFlag_orderdetail", "ActivityDialog")) {
            block.logExposure(num, 2, orderId, shareOrderId);
            return false;
        }
        if (PriorityDialogManager.isOwnerShowing("containerFlag_orderdetail", "RedPacketDialog")) {
            block.logExposure(num, 3, orderId, shareOrderId);
            return false;
        }
        if (PriorityDialogManager.isOwnerShowing("containerFlag_orderdetail", "CouponDialog")) {
            block.logExposure(num, 4, orderId, shareOrderId);
            return false;
        }
        return !OrderActionUtils.operatePopupShowing;
    }

    public static View getEntranceView(FeedbackBlock block) {
        return block.entranceView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_common_activity_feedback;
    }

    @Override
    public final void onBindView(View v) {
        entranceView = v.findViewById(R.id.order_feedback_question_entrance);
        // The dialog is hidden right after it is created, so loadQuestions only has to show it.
        dialog = DialogUtils2.createLoadingDialog((Context) getActivity());
        dialog.hide();
    }

    /**
     * Each call sends a new request tagged with instanceTag, and the subscriber carries this block
     * and orderId so it can handle the answer.
     */
    public final void loadQuestions(String orderId) {
        dialog.show();
        RetrofitHelper.request(RetrofitHelper.getService(OrderApi.class)
                        .getFeedbackQuestions(orderId, "SelectQuestion,MultipleSelectQuestion,GradeQuestion,SimpleCaption,SimpleCaption,SimpleBackCover,ProductSelectQuestion,ProductSimpleBackCover", 1),
                new QuestionsSubscriber(this, orderId), instanceTag);
    }

    /**
     * Does nothing if onBindView found no entrance view. Once questions load, QuestionsSubscriber
     * replaces this listener with one that reopens the fetched result.
     */
    public final void bindEntranceClick(final String orderId) {
        if (entranceView != null) {
            entranceView.setVisibility(View.VISIBLE);
            entranceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadQuestions(orderId);
                }
            });
        }
    }

    public final void hideEntrance() {
        if (entranceView != null) {
            entranceView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFeedbackFinished(boolean success, boolean fail, int processResult) {
        if (success) {
            hideEntrance();
        }
    }

    @Override
    public final void onFeedbackShown(boolean success, int processResult, List<FeedbackPreviewResult.Question> questionList, String orderId, long shareOrderId) {
        int questionsCount = ListUtils.size(questionList);
        logExposure(questionsCount, success ? 0 : 1, orderId, shareOrderId);
    }

    /**
     * All exposure logs pass through here, with pageShowState in the range 0 to 4 as the callers
     * choose it.
     */
    private void logExposure(int questionsCount, int pageShowState, String orderId, long shareOrderId) {
        JudasLogger.viewEvent("").withTag("").put("feedback_count", questionsCount)
                .put("feedback_show", pageShowState)
                .put("order_id", orderId)
                .put("", shareOrderId).send();
    }
}

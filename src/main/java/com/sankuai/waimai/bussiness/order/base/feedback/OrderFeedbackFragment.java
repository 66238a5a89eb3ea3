package com.sankuai.waimai.bussiness.order.base.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The order questionnaire dialog: one block per question (a grade on a scale, or tags to tick).
 * Each answer is sent as it is confirmed; when all are answered the dialog closes and the
 * listener hears that the user gave feedback.
 */
public final class OrderFeedbackFragment extends DialogFragment {
    private static final String ARG_ORDER_ID = "order_id";
    private static final String ARG_SOURCE = "source";
    private static final String ARG_RESULT = "feedback_result";

    FeedbackHelper.Config listener;
    private final List<FeedbackBlock> blocks = new ArrayList<>();
    private int answered;

    public static OrderFeedbackFragment newInstance(String orderId, int source, FeedbackPreviewResult result) {
        OrderFeedbackFragment fragment = new OrderFeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        args.putInt(ARG_SOURCE, source);
        args.putSerializable(ARG_RESULT, result);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        FeedbackPreviewResult result = (FeedbackPreviewResult) getArguments().getSerializable(ARG_RESULT);
        List<FeedbackPreviewResult.Question> questions = FeedbackDialogHelper.getQuestions(result);
        if (questions != null) {
            for (FeedbackPreviewResult.Question question : questions) {
                FeedbackBlock block = createBlock(question);
                if (block == null) {
                    continue;
                }
                list.addView(block.createView(inflater, list));
                block.bindData(question);
                block.answerListener = this::submit;
                blocks.add(block);
            }
        }
        return scrollView;
    }

    private FeedbackBlock createBlock(FeedbackPreviewResult.Question question) {
        if ("GradeQuestion".equals(question.type)) {
            return new FeedbackScoreBlock(getContext(), 1);
        }
        if ("SelectQuestion".equals(question.type) || "MultipleSelectQuestion".equals(question.type)
                || "ProductSelectQuestion".equals(question.type)) {
            return new MultiChoiceBlock(getContext(), 2);
        }
        return null;
    }

    private void submit(FeedbackPreviewResult.Question question, String answer) {
        String orderId = getArguments().getString(ARG_ORDER_ID);
        RetrofitHelper.subscribe(RetrofitHelper.getService(OrderApi.class).submitFeedback(orderId, question.questionId, answer,
                getArguments().getInt(ARG_SOURCE)), new RetrofitHelper.ResponseSubscriber<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> response) {
                onAnswered(response != null && response.code == 0);
            }

            @Override
            public void onError(Throwable e) {
                onAnswered(false);
            }
        }, OrderFeedbackFragment.class.getSimpleName());
    }

    private void onAnswered(boolean success) {
        answered++;
        if (!success || answered >= blocks.size()) {
            if (listener != null) {
                listener.onFeedbackFinished(success, false, success ? 1 : 0);
            }
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    }
}

package com.sankuai.waimai.bussiness.order.base.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;

/**
 * One question of the order questionnaire: its title, a way to answer, and the button that sends
 * the answer.
 */
public abstract class FeedbackBlock {
    private final Context context;
    protected final int blockType;
    protected TextView titleView;
    protected TextView confirmButton;
    protected FeedbackStatus feedbackStatus;
    protected FeedbackPreviewResult.Question question;
    /** The answer picked so far (the grade, or ...). */
    protected String selectedValue;
    /** The answer as it is sent, made by joinTags. */
    protected String joinedTags;
    AnswerListener answerListener;

    public FeedbackBlock(@NonNull Context context, int blockType) {
        this.context = context;
        this.blockType = blockType;
    }

    public abstract View createView(@NonNull LayoutInflater inflater, ViewGroup container);

    public final Context getContext() {
        return context;
    }

    protected void initView(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.questionTitle);
        confirmButton = (TextView) rootView.findViewById(R.id.feedback_confirm);
        if (confirmButton != null) {
            confirmButton.setEnabled(false);
            confirmButton.setOnClickListener(v -> {
                joinTags();
                if (answerListener != null) {
                    answerListener.onAnswer(question, joinedTags);
                }
            });
        }
    }

    public void bindData(FeedbackPreviewResult.Question question) {
        this.question = question;
        this.feedbackStatus = new FeedbackStatus(question != null && question.status == 0);
        if (titleView != null && question != null) {
            titleView.setText(question.title);
        }
        selectedValue = null;
        joinedTags = null;
    }

    /** Makes the answer to send from what was picked. */
    public void joinTags() {
        joinedTags = selectedValue;
    }

    /** Whether a question can still be answered (it was not answered before). */
    public static final class FeedbackStatus {
        private final boolean editable;

        FeedbackStatus(boolean editable) {
            this.editable = editable;
        }

        public boolean isEditable() {
            return editable;
        }
    }

    interface AnswerListener {
        void onAnswer(FeedbackPreviewResult.Question question, String answer);
    }
}

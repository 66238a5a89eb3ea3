package com.sankuai.waimai.business.order.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A questionnaire about an order (rate the delivery, tick what went wrong): its questions and the
 * ids that the answers are sent back with.
 */
public class FeedbackPreviewResult implements Serializable {
    @SerializedName("feedback_id")
    public long feedbackId;
    @SerializedName("trace_id")
    public int traceId;
    @SerializedName("foundation")
    public String foundation;
    @SerializedName("process_result")
    public int processResult;
    @SerializedName("questions")
    public List<Question> questions;

    /**
     * One question. Its type names the kind (GradeQuestion, SelectQuestion,
     * MultipleSelectQuestion, SimpleCaption, ...); a grade question offers options on a scale, a
     * select question offers tags to tick.
     */
    public static class Question implements Serializable {
        @SerializedName("question_id")
        public long questionId;
        @SerializedName("type")
        public String type;
        @SerializedName("title")
        public String title;
        @SerializedName("status")
        public int status;
        @SerializedName("options")
        public List<Tag> options;
        @SerializedName("tags")
        public List<Tag> tags;
    }

    /** An answer the user may pick: its text, the value sent back, and whether it is picked. */
    public static class Tag implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("value")
        public String value;
        @SerializedName("selected")
        public int selected;
    }
}

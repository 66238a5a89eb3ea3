package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The password-free pay settings: whether it and flash pay are on, the limit, and the feedback
 * the user is asked for when closing flash pay.
 */
@JsonBean
public class NoPassPayInfo implements Serializable {
    private static final long serialVersionUID = -1577261350936623457L;

    @SerializedName("flash_pay")
    private FlashPay flashPay;

    public FlashPay getFlashPay() {
        return flashPay;
    }

    /** Flash pay's part of the settings. */
    @JsonBean
    public static class FlashPay implements Serializable {
        private static final long serialVersionUID = 4416187930917322045L;

        @SerializedName("user_feedback")
        private UserFeedback userFeedback;

        public UserFeedback getUserFeedback() {
            return userFeedback;
        }
    }

    /** The feedback question: its type (sent back with the answer) and its reasons. */
    @JsonBean
    public static class UserFeedback implements Serializable {
        private static final long serialVersionUID = -5029118437766802517L;

        private String type;
        private ArrayList<FeedbackItem> items;

        public String getType() {
            return type;
        }

        public ArrayList<FeedbackItem> getItems() {
            return items;
        }
    }
}

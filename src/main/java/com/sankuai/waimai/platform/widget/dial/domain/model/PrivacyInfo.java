package com.sankuai.waimai.platform.widget.dial.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The answer about an order's privacy number. */
public class PrivacyInfo implements Serializable {
    public int code;
    public String msg;
    public PrivacyData data;

    public static class PrivacyData implements Serializable {
        /** 1: the privacy number is in force for this order. */
        @SerializedName("status")
        public int status;

        @SerializedName("privacy_num")
        public String privacyNum;
    }
}

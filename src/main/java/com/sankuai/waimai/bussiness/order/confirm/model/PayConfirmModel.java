package com.sankuai.waimai.bussiness.order.confirm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The quick-pay choices of the checkout and the guide to password-free paying. */
public class PayConfirmModel implements Serializable {
    @SerializedName("pay_options")
    public List<PayOption> payOptions;
    @SerializedName("pay_guide")
    public PayGuide payGuide;

    public static class PayOption implements Serializable {
        @SerializedName("pay_type")
        public int payType;
        @SerializedName("tip")
        public String tip;
        @SerializedName("selected")
        public int selected;
        @SerializedName("available")
        public int available;
    }

    public static class PayGuide implements Serializable {
        @SerializedName("show_guide")
        public int showGuide;
        @SerializedName("guide_info")
        public String guideInfo;
        @SerializedName("instruction_url")
        public String instructionUrl;
        @SerializedName("checked")
        public int checked;
    }
}

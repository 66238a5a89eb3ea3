package com.sankuai.waimai.business.page.mine.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.im.api.msgcenter.model.UnReadMsgEntity;

import java.util.ArrayList;

public class MineInfo {

    /**
     * The SerializedName strings, not the field names, must match the response keys, so renaming a
     * field is harmless.
     */
    @SerializedName("category_list")
    public ArrayList<Category> categoryList;

    @SerializedName("message_info")
    public UnReadMsgEntity messageInfo;


    /**
     * Null when premium_campaign is absent.
     */
    @SerializedName("premium_campaign")
    public PremiumCampaign premiumCampaign;


    public static final class PremiumCampaign {

        @SerializedName("buy_status")
        public int buyStatus;
        @SerializedName("bubble")
        public BubbleInfo bubble;


        public static final class BubbleInfo {
            @SerializedName("version")
            public int version;
        }
    }
}

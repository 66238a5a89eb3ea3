package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's answer on the bind-card campaign of a scene; no campaign when it has none.
 */
@JsonBean
public class BankCompaignResponse implements Serializable {
    private static final long serialVersionUID = -3387514180952934458L;

    @SerializedName("campaign_info")
    private CampaignInfo campaignInfo;

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }
}

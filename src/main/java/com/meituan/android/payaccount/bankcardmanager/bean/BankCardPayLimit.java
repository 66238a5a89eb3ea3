package com.meituan.android.payaccount.bankcardmanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * A bank card's pay limits, as the pay server lists them.
 */
@JsonBean
public class BankCardPayLimit implements Serializable {
    private static final long serialVersionUID = 6602185405917523431L;

    @SerializedName("quota")
    private List<QuotaItem> quota;

    public List<QuotaItem> getQuota() {
        return quota;
    }
}

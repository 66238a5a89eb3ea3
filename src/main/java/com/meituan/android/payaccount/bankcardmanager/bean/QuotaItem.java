package com.meituan.android.payaccount.bankcardmanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One limit of a bank card: its name (such as a single payment or a day) and how much it allows.
 */
@JsonBean
public class QuotaItem implements Serializable {
    private static final long serialVersionUID = -2311786520144815470L;

    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}

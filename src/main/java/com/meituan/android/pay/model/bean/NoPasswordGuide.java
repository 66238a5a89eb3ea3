package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** The guide to password-free pay: the credit it offers, and where the user's yes is sent. */
@JsonBean
public class NoPasswordGuide implements Serializable {

    private static final long serialVersionUID = 5046390127416329157L;

    private int credit;
    @SerializedName("submit_url")
    private String submitUrl;

    public int getCredit() {
        return credit;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }
}

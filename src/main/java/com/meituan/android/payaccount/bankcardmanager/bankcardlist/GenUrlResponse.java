package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The address of the bind-card flow the pay server made for a scene.
 */
@JsonBean
public class GenUrlResponse implements Serializable {
    private static final long serialVersionUID = 2719461205137985327L;

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}

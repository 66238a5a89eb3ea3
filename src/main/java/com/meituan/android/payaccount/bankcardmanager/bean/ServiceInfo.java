package com.meituan.android.payaccount.bankcardmanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A service a bank card offers on its detail page: its name and icon.
 */
@JsonBean
public class ServiceInfo implements Serializable {
    private static final long serialVersionUID = -3542129317063452109L;

    @SerializedName("name")
    private String name;
    @SerializedName("img_url")
    private String imgUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

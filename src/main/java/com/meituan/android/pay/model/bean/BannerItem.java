package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.widgets.banner.BannerView;

import java.io.Serializable;

/**
 * A banner of the cashier: its picture and where a tap leads.
 */
@JsonBean
public class BannerItem implements Serializable, BannerView.BannerItem2 {

    private static final long serialVersionUID = 339760281354723726L;

    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("banner_id")
    private String bannerId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getBannerId() {
        return bannerId;
    }
}

/*
 * Gson-mapped privacy protection switch data: display name, description, logo address and a link,
 * each a string left null when its key is missing. The static Robust hook is not mapped, since
 * Gson skips static fields by default.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 隐私保护开关的返回数据 model
 */
@Keep
public class PrivacyPhoneInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 隐私保护开关名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 隐私保护开关描述
     */
    @SerializedName("desc")
    public String desc;

    /**
     * 隐私保护开关图标地址
     */
    @SerializedName("logo_url")
    public String logoUrl;

    /**
     * 跳转链接
     */
    @SerializedName("click_url")
    public String clickUrl;

}

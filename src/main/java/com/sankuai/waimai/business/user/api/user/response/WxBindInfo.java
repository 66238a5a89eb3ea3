/*
 * Gson model of a user's WeChat bind state, unbind tip and account cancel page address.
 */
package com.sankuai.waimai.business.user.api.user.response;

import com.google.gson.annotations.SerializedName;

/**
 * wxBindStatus is a primitive int, so it reads 0 when the JSON lacks wx_bind_status.
 */
public final class WxBindInfo {

    /**
     * wx_unbind_tip
     * 取消授权提示语
     */
    @SerializedName("wx_unbind_tip")
    public String wxUnbindTip;

    /**
     * wx_bind_status
     * 微信用户绑定状态
     */
    @SerializedName("wx_bind_status")
    public int wxBindStatus;

    /**
     * account_cancel_url
     * 注销账户页面地址
     */
    @SerializedName("account_cancel_url")
    public String accountCancelUrl;
}

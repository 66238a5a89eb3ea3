/*
 * Gson model of the reply to the /sns/oauth2/access_token call in WxOauthReq, with each JSON key
 * mapped to a field by SerializedName.
 */
package com.sankuai.waimai.business.user.api.user.response;

import com.google.gson.annotations.SerializedName;

/**
 * 用户获取微信token返回对象
 */
public final class WxAccessTokenResponse {
    /**
     * This is a primitive int, so it stays 0 when the JSON has no errcode key, whereas expiresIn,
     * being a Long, stays null instead.
     */
    @SerializedName("errcode")
    public int errCode;

    @SerializedName("errmsg")
    public String errMsg;

    /**
     * access_token
     * 接口调用凭证
     */
    @SerializedName("access_token")
    public String accessToken;

    /**
     * expires_in
     * accessToken有效期
     */
    @SerializedName("expires_in")
    public Long expiresIn;

    /**
     * refresh_token
     * 用于刷新access_token
     */
    @SerializedName("refresh_token")
    public String refreshToken;

    /**
     * openid
     * 用户唯一标识
     */
    @SerializedName("openid")
    public String openId;

    /**
     * scope
     * 用户授权的作用域
     */
    @SerializedName("scope")
    public String scope;
}

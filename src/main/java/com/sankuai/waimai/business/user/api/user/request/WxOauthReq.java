package com.sankuai.waimai.business.user.api.user.request;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.waimai.business.user.api.user.response.WxAccessTokenResponse;

/**
 * Retrofit实现的获取微信用户access token的接口
 */
public interface WxOauthReq {

    /**
     * 获取accessToken接口
     *
     * @param wxAppId     微信appid
     * @param wxAppSecret 微信app secret
     * @param code        授权code
     * @param grantType   授权类型
     * @return accessToken请求
     */
    @GET("/sns/oauth2/access_token")
    Call<WxAccessTokenResponse> getAccessToken(@Query("appid") String wxAppId,
                                               @Query("secret") String wxAppSecret,
                                               @Query("code") String code,
                                               @Query("grant_type") String grantType);

}

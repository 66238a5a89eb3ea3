package com.meituan.passport.pojo;

import android.support.annotation.Keep;

/** What a third-party sign-in hands back: the provider type, its access token and open id. */
@Keep
public class OAuthResult {
    public String type;
    public String token;
    public String openid;
}

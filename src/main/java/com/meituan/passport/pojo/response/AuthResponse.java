package com.meituan.passport.pojo.response;

import android.support.annotation.Keep;

/** What a passed verification step hands on to the request that asked for it. */
@Keep
public class AuthResponse {
    public String requestCode;
}

package com.meituan.passport.pojo;

import android.support.annotation.Keep;

/** A plain answer of the server that may carry a new token. */
@Keep
public class Result {
    public String token;

    public String getToken() {
        return token;
    }
}

package com.meituan.passport.pojo.response;

import android.support.annotation.Keep;

/** A passed verification that answers a response code. */
@Keep
public class CodeResponse extends AuthResponse {
    public String code;
}

package com.meituan.passport.pojo.response;

import android.support.annotation.Keep;

/**
 * The answer to a request for an SMS code: the request code to log in with, the ticket, and the
 * status (1: the code was sent).
 */
@Keep
public class LoginResponse {
    public String requestCode;
    public String ticket;
    public int status;
}

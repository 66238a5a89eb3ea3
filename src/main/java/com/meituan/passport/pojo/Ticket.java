package com.meituan.passport.pojo;

import android.support.annotation.Keep;

/** The ticket of a passed security check and the request code of the verification it asks for. */
@Keep
public class Ticket {
    public String ticket;
    public String requestCode;
}

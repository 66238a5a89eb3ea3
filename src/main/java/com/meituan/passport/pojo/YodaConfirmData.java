package com.meituan.passport.pojo;

import android.support.annotation.Keep;

/** The user ticket a login needs to carry after a risk verification. */
@Keep
public class YodaConfirmData {
    public String userTicket;
}

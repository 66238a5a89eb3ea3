package com.meituan.passport.pojo;

import android.support.annotation.Keep;

/** The response code of a passed SMS verification. */
@Keep
public class YodaCodeInfo {
    public String code;
}

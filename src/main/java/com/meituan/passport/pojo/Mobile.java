package com.meituan.passport.pojo;

import android.support.annotation.Keep;

import java.io.Serializable;

/** A mobile number and its country calling code (without "+"). */
@Keep
public class Mobile implements Serializable {
    public String number;
    public String countryCode;
}

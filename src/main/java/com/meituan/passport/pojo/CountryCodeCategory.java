package com.meituan.passport.pojo;

import android.support.annotation.Keep;

import java.util.List;

/** The countries whose names start with one letter, with their calling codes. */
@Keep
public class CountryCodeCategory {
    public String letter;
    public List<CountryAndCode> countries;

    @Keep
    public static class CountryAndCode {
        public String country;
        public String code;
    }
}

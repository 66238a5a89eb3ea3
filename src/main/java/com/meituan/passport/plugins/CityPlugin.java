package com.meituan.passport.plugins;

/** The city the user is located in, for the help page; empty when unknown. */
public class CityPlugin implements PassportPlugin {
    public String getLocCity() {
        return "";
    }
}

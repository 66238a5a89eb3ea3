package com.meituan.passport.plugins;

/** The app's id with the third-party providers; empty when it has none. */
public class AppPlugin implements PassportPlugin {
    public String getAppId() {
        return "";
    }
}

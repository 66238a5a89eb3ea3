package com.meituan.passport.plugins;

/** The carrier's one-tap log-in, when the app has it: its picture and its app secret. */
public interface ChinaMobilePlugin extends PassportPlugin {
    Config getConfig();

    interface Config {
        int getImageResId();

        String getAppSecret();
    }
}

package com.sankuai.waimai.foundation.core;

/**
 * What this app's environment offers its pages. React Native (MRN) pages are not shipped with
 * this app, so the pages that have a native form open that one.
 */
public final class AppEnv {

    private AppEnv() {
    }

    public static boolean isMrnEnabled() {
        return false;
    }
}

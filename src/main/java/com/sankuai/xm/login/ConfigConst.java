package com.sankuai.xm.login;

/**
 * Remote config keys of the large data module.
 */
public final class ConfigConst {
    public static final class Key {
        public static final String LARGE_DATA = "xm_large_data";
    }
}

package com.sankuai.xm.login;

/**
 * Remote config keys of the login module.
 */
public final class LoginConstants {
    public static final class Matrix {
        public static final String CONFIG_KEY = "xm_login_config";
    }

    public static final class MatrixConfig {
        public static final String IP_SPEED_KEY = "xm_ip_speed";
    }
}

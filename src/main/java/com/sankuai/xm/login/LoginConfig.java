package com.sankuai.xm.login;

/**
 * The login session's settings: app, user, token, passport and the channel and corp of the
 * logged-in user. loginMode 1 logs in by uid and token, 0 by passport.
 */
public final class LoginConfig {
    public volatile short appId;
    public volatile long loginUid;
    public volatile String loginToken;
    public volatile String passport;
    public volatile short channel;
    public volatile int corpId = -1;
    public volatile int loginMode;

    public static final class Holder {
        public static final LoginConfig INSTANCE = new LoginConfig();
    }

    public final String getPassport() {
        return passport;
    }
}

package com.sankuai.xm.login.beans;

/**
 * The answer to a login: code 0 on success, the user's uid, token, passport and name, the user's
 * corp as JSON, and the connection timeout the server asks for.
 */
public class LoginInfo {
    public int code;
    public long uid;
    public String token;
    public String passport;
    public String name;
    public String corpInfo;
    public long timeout;
}

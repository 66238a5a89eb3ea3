package com.meituan.passport.pojo;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The logged-in account as the passport server answers it: id and token, names, bound mobile,
 * avatar, password state and the account-merge flags.
 */
@Keep
public class User implements Serializable {
    public long id;
    public String token;
    public String username;
    public String mobile;
    public String avatarurl;
    public int avatartype;
    public int hasPassword;
    public int passwordLevel;
    public int safetyLevel;
    /** 1: the account can be merged here; 2: merging goes through the page at unionJumpUrl. */
    public int needVerifyUnion;
    public String unionJumpUrl;
}

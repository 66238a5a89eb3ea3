package com.sankuai.waimai.business.user.api.user.provider;

import android.content.Context;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

/**
 * The logged-in user as passport knows it (null while nobody is logged in).
 */
public final class LoginStatusProvider {

    private LoginStatusProvider() {
    }

    public static User getUser(Context context) {
        return UserCenter.getInstance(context).getUser();
    }
}

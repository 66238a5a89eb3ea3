package com.meituan.passport.mtui.login;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.sso.SsoHelper;

/** The way the user logs in, and the mobile the user logged in with last. */
public final class LoginHelper {
    public static ChangeQuickRedirect patchRedirect;
    private final SharedPreferences preferences;

    public enum LoginType {
        DYNAMIC, ACCOUNT, CHINA_MOBILE
    }

    private LoginHelper(Context context) {
        preferences = context.getSharedPreferences("passport", Context.MODE_PRIVATE);
    }

    public static LoginHelper from(Context context) {
        return new LoginHelper(context);
    }

    /**
     * The first log-in page: the carrier's one-tap log-in when there is one (unless it is left
     * out), else the account and password when the app's log-in type says so, else the SMS code.
     */
    public LoginType getLoginType(boolean excludeChinaMobile) {
        if (!excludeChinaMobile && PluginManager.getInstance().getChinaMobilePlugin() != null) {
            return LoginType.CHINA_MOBILE;
        }
        return PassportConfig.getLoginType() == 1 ? LoginType.ACCOUNT : LoginType.DYNAMIC;
    }

    public String getPhoneNumber() {
        return SsoHelper.decode(preferences.getString("login_mobile", ""));
    }

    public String getCountryCode() {
        return preferences.getString("login_country_code", "86");
    }

    public void savePhone(String phoneNumber, String countryCode) {
        preferences.edit().putString("login_mobile", SsoHelper.encode(phoneNumber))
                .putString("login_country_code", countryCode).apply();
    }
}

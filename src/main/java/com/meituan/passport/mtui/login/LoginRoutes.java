package com.meituan.passport.mtui.login;

import com.meituan.passport.mtui.login.chinamobile.ChinaMobileFragment;
import com.meituan.passport.mtui.login.fragment.AccountLoginFragment;
import com.meituan.passport.mtui.login.fragment.DynamicAccountLoginFragment;
import com.meituan.passport.mtui.login.fragment.MobileIndexFragment;

/** The pages of the log-in: each names the fragment that shows it. */
public enum LoginRoutes {
    /** The mobile to send an SMS code to. */
    DynamicAccount(MobileIndexFragment.class),
    /** The SMS code. */
    DynamicVerify(DynamicAccountLoginFragment.class),
    /** An account and its password. */
    AccountPassword(AccountLoginFragment.class),
    /** The carrier's one-tap log-in. */
    ChinaMobile(ChinaMobileFragment.class);

    public final String destination;

    LoginRoutes(Class<?> fragment) {
        this.destination = fragment.getName();
    }
}

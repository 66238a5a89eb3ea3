package com.sankuai.meituan.takeoutnew.manager.user;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The app's side of the passport library: the strategies it registers in passport's plugin slots
 * at start-up (see PassportInitializer) and the log of those steps.
 */
public final class UserManager {
    public static ChangeQuickRedirect quickRedirect;

    private static final String TAG = "UserManager";

    private UserManager() {
    }

    public static void log(String step) {
        Log.d(TAG, step);
    }

    /** The verify slot's strategy. */
    public static final class VerifyStrategy {
    }

    /** The token slot's strategy. */
    public static final class TokenStrategy {
    }

    /** The user-info slot's strategy. */
    public static final class UserInfoStrategy {
    }

    /** The log-out slot's strategy. */
    public static final class LogoutStrategy {
    }
}

package com.sankuai.xm.login;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The login module's log, whose lines LoginManager writes through LogManager.
 */
public final class LoginLog {
    public static ChangeQuickRedirect changeQuickRedirect;
}

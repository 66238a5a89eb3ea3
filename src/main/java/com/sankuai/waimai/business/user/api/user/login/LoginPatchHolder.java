/*
 * Holds only a static redirect field, null until something assigns it.
 */
package com.sankuai.waimai.business.user.api.user.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoginPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}

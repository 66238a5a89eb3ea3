/*
 * Holds only the static patch redirect field and declares nothing else.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import com.meituan.robust.ChangeQuickRedirect;

public final class NewUserRedirectHolder {
    public static ChangeQuickRedirect quickRedirect;
}

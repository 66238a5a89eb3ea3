package com.sankuai.waimai.business.page.home.head.newuser;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The new-user area's A/B switches (which of its sections show); the head block reads the
 * strategies inline and only this redirect here.
 */
public class NewUserABConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
}

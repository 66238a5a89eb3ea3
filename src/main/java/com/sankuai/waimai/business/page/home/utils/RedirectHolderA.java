/*
 * Holds only a public static ChangeQuickRedirect field, nothing else.
 */
package com.sankuai.waimai.business.page.home.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolderA {

    public static ChangeQuickRedirect patchRedirect;

}

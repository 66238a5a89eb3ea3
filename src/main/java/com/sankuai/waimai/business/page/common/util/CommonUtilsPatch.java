/*
 * A class with a single static ChangeQuickRedirect field and no methods.
 */
package com.sankuai.waimai.business.page.common.util;

import com.meituan.robust.ChangeQuickRedirect;

public final class CommonUtilsPatch {
    public static ChangeQuickRedirect changeQuickRedirect;
}

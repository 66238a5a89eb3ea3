package com.sankuai.waimai.business.page.common.util;

import com.meituan.robust.ChangeQuickRedirect;

// Holds only the Robust hot-fix redirect field.
public final class UtilRedirectHolder {
    /**
     * Left unset here; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect redirect;
}

/*
 * Holds just a static patch redirect field and nothing else.
 */
package com.sankuai.waimai.store.widgets.sort;

import com.meituan.robust.ChangeQuickRedirect;

public final class SortRedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}

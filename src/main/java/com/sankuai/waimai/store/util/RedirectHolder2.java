/*
 * Holds only a static PatchProxy redirect field and has no methods of its own.
 */
package com.sankuai.waimai.store.util;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder2 {
    public static ChangeQuickRedirect patchRedirect;
}

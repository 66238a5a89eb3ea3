/*
 * Declares only a static PatchProxy redirect field and no constants.
 */
package com.sankuai.waimai.mach.common;

import com.meituan.robust.ChangeQuickRedirect;

public final class MachCommonConstants {

    public static ChangeQuickRedirect patchRedirect;
}

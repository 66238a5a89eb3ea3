/*
 * Holds one process-wide MachHornConfig in a mutable public static field.
 */
package com.sankuai.waimai.business.page.home.head.mach.config;

import com.meituan.robust.ChangeQuickRedirect;

public final class MachHornConfigHolder {
    public static ChangeQuickRedirect patchRedirect;
    public static MachHornConfig hornConfig;
}

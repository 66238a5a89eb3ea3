package com.sankuai.waimai.mach.common;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Mach set-up steps; the app's start-up task runs them in line (see MachInit).
 */
public final class MachInitializer {
    public static ChangeQuickRedirect patchRedirect;
}

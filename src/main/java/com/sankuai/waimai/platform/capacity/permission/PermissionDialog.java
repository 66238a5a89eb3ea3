package com.sankuai.waimai.platform.capacity.permission;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The rationale dialog of PermissionHelper; its making is written out where it is shown.
 */
public final class PermissionDialog {

    public static ChangeQuickRedirect changeRedirect;

    private PermissionDialog() {
    }
}

/*
 * Declares one static ChangeQuickRedirect slot that PatchProxy checks can read; it starts null.
 */
package com.sankuai.waimai.bussiness.order.list.block;

import com.meituan.robust.ChangeQuickRedirect;

public final class BlockPatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}

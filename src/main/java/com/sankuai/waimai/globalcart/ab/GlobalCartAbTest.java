package com.sankuai.waimai.globalcart.ab;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.capacity.abtest.AbTestBase;

/**
 * Adds nothing to AbTestBase beyond the static patch redirect field.
 */
public final class GlobalCartAbTest extends AbTestBase {
    public static ChangeQuickRedirect quickRedirect;
}

/*
 * Holds only a static patchRedirect field and declares no methods.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import com.meituan.robust.ChangeQuickRedirect;

public final class LocationPatchHolder {
    public static ChangeQuickRedirect patchRedirect;

}
